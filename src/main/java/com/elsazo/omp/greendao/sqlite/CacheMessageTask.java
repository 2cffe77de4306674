package com.elsazo.omp.greendao.sqlite;

import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.greendao.CacheMessageDao;
import com.elsazo.omp.greendao.sqlite.model.CacheMessage;
import com.elsazo.omp.modules.push.model.MxMessage;
import com.elsazo.threadpool.ThreadPoolHelper;

/**
 * Runs on the caller's thread. When no row has this messageId, the insert is handed to the thread
 * pool.
 */
public class CacheMessageTask extends SafeRunnable {
    /**
     * Kept so the insert step can reach mDaoSession and wrapCacheMessage.
     */
    public final MessageCacheServiceImpl service;

    public final MxMessage message;

    public CacheMessageTask(MessageCacheServiceImpl service, MxMessage message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void doWork() {
        CacheMessage cacheMessage = service.mDaoSession.getCacheMessageDao().queryBuilder()
                .where(CacheMessageDao.Properties.MessageId.eq(message.getMessageId()))
                .build().unique();

        if (cacheMessage == null) {
            // 没有缓存此消息，缓存
            ThreadPoolHelper.getInstance().execute(new InsertMessageTask(this));
            return;
        }
        if (AppConfig.getInstance().isDebuggable()) {
            // debug 模式下，吐司提示该消息已经缓存过
            ToastUtils.showToast("消息已缓存");
        }
    }
}
