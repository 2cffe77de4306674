/*
 * Stores push messages in a greenDAO table and maps between the app message model and the stored
 * row. Two private-to-package converters translate in each direction, and every read or write goes
 * through the inherited mDaoSession. Inserts go through CacheMessageTask, while deletes and
 * updates run on ThreadPoolHelper, so those two return before the row changes. The paged read
 * methods query on the caller's thread and return newest-id-first pages.
 */
package com.elsazo.omp.greendao.sqlite;

import androidx.annotation.NonNull;

import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.omp.base.service.common.MessageCacheService;
import com.elsazo.omp.greendao.CacheMessageDao;
import com.elsazo.omp.greendao.sqlite.base.BaseDaoSupport;
import com.elsazo.omp.greendao.sqlite.model.CacheMessage;
import com.elsazo.omp.modules.push.model.MxMessage;
import com.elsazo.omp.modules.push.service.MessageService;
import com.elsazo.service.ServiceRegister;
import com.elsazo.service.ServiceLocator;
import com.elsazo.threadpool.ThreadPoolHelper;

import java.util.ArrayList;
import java.util.List;

@ServiceRegister(serviceApi = MessageCacheService.class,
        servicePath = "com.elsazo.omp.greendao.sqlite.MessageCacheServiceImpl")
public class MessageCacheServiceImpl extends BaseDaoSupport implements MessageCacheService {

    /**
     * Logs the database name from the base class so each instance's backing database shows up in
     * debug output.
     */
    public MessageCacheServiceImpl() {
        LogUtil.debugTag("test", String.format("MessageCacheService(%s) init", getDbName()));
    }

    /**
     * Package-visible so InsertMessageTask can build the row to insert. The read flag is forced to
     * true whatever the incoming message says.
     */
    final CacheMessage wrapCacheMessage(MxMessage message) {
        CacheMessage cacheMessage = new CacheMessage();
        cacheMessage.setMessageId(message.getMessageId());
        cacheMessage.setMessageType(message.getMessageType());
        cacheMessage.setPayloadId(message.getPayloadId());
        cacheMessage.setData(message.getData());
        cacheMessage.setIsRead(true); // 存储到数据库的消息均为已读
        cacheMessage.setSource(message.getSource());
        return cacheMessage;
    }

    /**
     * Reverse of wrapCacheMessage; here the stored read flag is copied, so messages read back
     * always report what the row holds.
     */
    private MxMessage wrapMxMessage(CacheMessage message) {
        MxMessage mxMessage = new MxMessage();
        mxMessage.setMessageId(message.getMessageId());
        mxMessage.setMessageType(message.getMessageType());
        mxMessage.setPayloadId(message.getPayloadId());
        mxMessage.setData(message.getData());
        mxMessage.setRead(message.isRead());
        mxMessage.setSource(message.getSource());
        return mxMessage;
    }

    @Override
    public void cacheMxMessage(@NonNull MxMessage message) {
        // run is called directly on the caller's thread instead of being handed to
        // ThreadPoolHelper as deleteMessage and updateMessage do.
        CacheMessageTask cacheMessageTask = new CacheMessageTask(this, message);
        cacheMessageTask.run();
    }

    @Override
    public void deleteMessage(String messageId) {
        // Runs on the pool inside a SafeRunnable, so the caller cannot tell when or whether the
        // row was removed.
        ThreadPoolHelper.getInstance().execute(new SafeRunnable() {
            @Override
            public void doWork() {
                // Lookup by message id expects at most one matching row; when none matches,
                // nothing is deleted and no listener is told.
                CacheMessage message = mDaoSession.getCacheMessageDao().queryBuilder()
                        .where(CacheMessageDao.Properties.MessageId.eq(messageId)).build().unique();
                if (message != null) {
                    mDaoSession.getCacheMessageDao().deleteByKey(message.getId());
                    // The row is converted before notifying so MessageService receives the deleted
                    // message's content even though the row is gone.
                    ServiceLocator.getService(MessageService.class).onDeleteMessage(wrapMxMessage(message));
                    LogUtil.infoTag("message", "delete " + messageId);
                }
            }
        });
    }

    @Override
    public List<MxMessage> getMessageByMessageType(int messageType, int page, int pageSize) {
        // Turns a 1-based page into a 0-based one; 0, 1 and negative pages all mean the first
        // page. Example: page 3 with pageSize 20 becomes 2, giving offset 40 and rows 41 to 60.
        if (page > 1) page = page - 1;
        else page = 0;

        // Highest id comes first, and offset and limit then cut out one page of the filtered rows.
        List<CacheMessage> cacheMessages = mDaoSession.getCacheMessageDao().queryBuilder()
                .where(CacheMessageDao.Properties.MessageType.eq(messageType))
                .orderDesc(CacheMessageDao.Properties.Id)
                .offset(page * pageSize)
                .limit(pageSize)
                .build()
                .list();

        List<MxMessage> messages = new ArrayList<>();
        // The result is never null: with no rows or a null list the caller gets an empty list.
        if (cacheMessages != null) {
            for (CacheMessage item : cacheMessages) {
                messages.add(wrapMxMessage(item));
            }
        }
        return messages;
    }

    @Override
    public List<MxMessage> getMessageExceptMessageType(int messageType, int page, int pageSize) {
        // Same 1-based to 0-based page mapping as getMessageByMessageType.
        if (page > 1) page = page - 1;
        else page = 0;

        // notEq keeps every message whose type differs from the given one.
        List<CacheMessage> cacheMessages = mDaoSession.getCacheMessageDao().queryBuilder()
                .where(CacheMessageDao.Properties.MessageType.notEq(messageType))
                .orderDesc(CacheMessageDao.Properties.Id)
                .offset(page * pageSize)
                .limit(pageSize)
                .build()
                .list();

        List<MxMessage> messages = new ArrayList<>();
        if (cacheMessages != null) {
            for (CacheMessage item : cacheMessages) {
                messages.add(wrapMxMessage(item));
            }
        }
        return messages;
    }

    @Override
    public List<MxMessage> getMessages(int page, int pageSize) {
        // Same page mapping as the filtered queries; this one reads across all message types.
        if (page > 1) page = page - 1;
        else page = 0;

        List<CacheMessage> cacheMessages = mDaoSession.getCacheMessageDao().queryBuilder()
                .orderDesc(CacheMessageDao.Properties.Id)
                .offset(page * pageSize)
                .limit(pageSize)
                .build()
                .list();
        List<MxMessage> messages = new ArrayList<>();
        if (cacheMessages != null) {
            for (CacheMessage item : cacheMessages) {
                messages.add(wrapMxMessage(item));
            }
        }
        return messages;
    }

    @Override
    public void updateMessage(@NonNull MxMessage mxMessage) {
        // Asynchronous like deleteMessage; when no row has this message id, nothing is written.
        ThreadPoolHelper.getInstance().execute(new SafeRunnable() {
            @Override
            public void doWork() {
                CacheMessage message = mDaoSession.getCacheMessageDao().queryBuilder()
                        .where(CacheMessageDao.Properties.MessageId.eq(mxMessage.getMessageId())).build().unique();
                if (message != null) {
                    // Only data and message type are copied over; the stored read flag, source and
                    // payload id keep their old values.
                    message.setData(mxMessage
                            .getData());
                    message.setMessageType(mxMessage.getMessageType());
                    mDaoSession.getCacheMessageDao().update(message);
                    LogUtil.infoTag("message", "update " + message.getMessageId());
                }
            }
        });
    }

    /**
     * Must match the servicePath in the ServiceRegister annotation above.
     */
    @Override
    public String serviceClassPath() {
        return "com.elsazo.omp.greendao.sqlite.MessageCacheServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }
}
