/*
 * Dispatches push messages. Received messages are handed to registered listeners on a pool thread
 * and cached when PushUtils.shouldCache allows it. Clicks are turned into a route or navigation
 * according to the message type. The push client id is sent to the server only while an account is
 * logged in. The listener list is read on a pool thread while register and unregister change it on
 * the caller's thread.
 */
package com.elsazo.omp.modules.push.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.base.service.common.MessageCacheService;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.notification.NotificationHelper;
import com.elsazo.omp.modules.push.model.LinkMessage;
import com.elsazo.omp.modules.push.model.MxMessage;
import com.elsazo.omp.modules.push.model.ServerMessage;
import com.elsazo.omp.modules.push.model.ValidMessage;
import com.elsazo.omp.modules.push.util.PushUtils;
import com.elsazo.omp.modules.router.MxPath;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.network.base.BaseNetObserver;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.service.ServiceRegister;
import com.elsazo.service.ServiceLocator;
import com.elsazo.threadpool.ThreadPoolHelper;

import java.util.ArrayList;
import java.util.List;

@ServiceRegister(
        servicePath = "com.elsazo.omp.modules.push.service.MessageServiceImpl",
        serviceApi = MessageService.class
)
public class MessageServiceImpl implements MessageService {

    /**
     * Registered listeners in registration order; registerMxMessageListener keeps duplicates out.
     */
    public List<MxMessageListener> mxMessageListeners = new ArrayList<>();

    /**
     * True only for type 1007, the code onClickMessage treats as a ValidMessage.
     */
    private boolean isNeedSaveMessage(MxMessage message) {
        return message.getMessageType() == 1007;
    }

    private void nativeNotify(MxMessage message) {
        message.getMessageType();
    }

    /**
     * Builds a WebViewActivity intent carrying the message URL and push task id.
     * FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the application context, not
     * an activity. The intent is posted as a notification on the helper's channel.
     */
    private void notifyLinkMessage(LinkMessage message,String pushTaskId) {
        Intent intent = new Intent(AppContext.application, WebViewActivity.class);
        intent.putExtra("url", message.getUrl());
        intent.putExtra("pushTaskId",pushTaskId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationHelper.showNotification(AppContext.application, intent, message.getTitle(), message.getDesc(), NotificationHelper.getChannel());
    }

    /**
     * Same intent and notification as notifyLinkMessage, taking the ServerMessage subtype.
     */
    private void notifyServerMessage(ServerMessage message,String pushTaskId) {
        Intent intent = new Intent(AppContext.application, WebViewActivity.class);
        intent.putExtra("url", message.getUrl());
        intent.putExtra("pushTaskId",pushTaskId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationHelper.showNotification(AppContext.application, intent, message.getTitle(), message.getDesc(), NotificationHelper.getChannel());
    }

    private void notifyUpgradeMessage(LinkMessage message,String pushTaskId) {
    }

    /**
     * Chooses the destination by message type. For type 6 the payload is parsed as ServerMessage
     * and its url is used. For type 1007 it is parsed as ValidMessage, navigated to, and the
     * method returns early, so no click report is sent. Any other type routes to the empty string
     * and is still reported.
     */
    @Override
    public void onClickMessage(MxMessage data) {
        String url = "";
        switch (data.getMessageType()) {
            case 6:
                ServerMessage serverMessage = JSON.parseObject(data.getData(), ServerMessage.class);
                if (serverMessage != null) {
                    url = serverMessage.getUrl();
                }
                break;
            case 1007:
                // If parsing yields null, url stays "" and MxPath is built from it.
                ValidMessage validMessage = JSON.parseObject(data.getData(), ValidMessage.class);
                if (validMessage != null) {
                    url = validMessage.getTargetUrl();
                }
                RouteDispatcher.navigateTo(new MxPath(url));
                return ;
            default:
                break;
        }
        // A ServerMessage with a null url ends up here as route(""). The click report follows the
        // routing step.
        RouteDispatcher.route(TextUtils.isEmpty(url) ? "" : url);
        PushUtils.reportClick(data.getPushTaskId());
    }

    /**
     * A null message is ignored. Otherwise listeners are called on a pool thread, so this method
     * returns before they run.
     */
    @Override
    public void onDeleteMessage(MxMessage data) {
        if (data == null) return;
        ThreadPoolHelper.getInstance().execute(() -> {
            for (MxMessageListener listener : mxMessageListeners) {
                listener.onDeleteMessage(data);
            }
        });
    }

    /**
     * Listeners and nativeNotify run on a pool thread, while caching runs on the caller's thread,
     * so the cache write and the listener calls have no fixed order.
     */
    @Override
    public void onReceiveMessage(@NonNull MxMessage mxMessage) {
        ThreadPoolHelper.getInstance().execute(() -> {
            for (MxMessageListener listener : mxMessageListeners) {
                listener.onReceiveMessage(mxMessage);
            }
            nativeNotify(mxMessage);
        });

        if (PushUtils.shouldCache(mxMessage)) {
            ServiceLocator.getService(MessageCacheService.class).cacheMxMessage(mxMessage);
        }
    }

    /**
     * A listener already in the list is skipped, so registering twice still gives one callback per
     * event.
     */
    @Override
    public void registerMxMessageListener(MxMessageListener listener) {
        if (!mxMessageListeners.contains(listener)) {
            mxMessageListeners.add(listener);
        }
    }

    /**
     * An empty id is dropped at once.
     */
    @Override
    public void registerPushClientId(String pushClientId,String brand,int regType) {
        if (TextUtils.isEmpty(pushClientId)) {
            return;
        }
        // With no logged-in account nothing is sent, and this method does not try again. The
        // network result is only logged.
        if (ServiceLocator.getService(AccountService.class).isLogin())
            LoaderCache.getInstance().getMsgPushLoader()
                    .registerPushClientId(pushClientId,brand,regType)
                    .subscribe(new BaseNetObserver() {
                        @Override
                        public void onObjectData(@NonNull JSONObject jsonObject) {
                            LogUtil.infoTag("PUSH_LOG", "个推注册成功");
                        }

                        @Override
                        public void showError(int code, String msg) {
                            LogUtil.infoTag("PUSH_LOG", "个推注册失败");
                        }
                    });
    }

    @Override
    public void unregisterMxMessageListener(MxMessageListener listener) {
        mxMessageListeners.remove(listener);
    }


    /**
     * Service version reported to the service framework, fixed at 1.
     */
    @Override
    public int version() {
        return 1;
    }

    @Override
    public String serviceClassPath() {
        return "com.elsazo.omp.modules.push.service.MessageServiceImpl";
    }
}
