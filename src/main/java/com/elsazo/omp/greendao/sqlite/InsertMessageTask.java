/*
 * Writes one push message to the local database: doWork converts the task's message through its
 * service's wrapCacheMessage, inserts the row via that service's shared DAO session, and logs the
 * message as JSON only in debuggable builds.
 */
package com.elsazo.omp.greendao.sqlite;

import com.alibaba.fastjson.JSON;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.omp.base.AppConfig;

public class InsertMessageTask extends SafeRunnable {

    public final CacheMessageTask task;

    public InsertMessageTask(CacheMessageTask task) {
        this.task = task;
    }

    @Override
    public void doWork() {
        task.service.mDaoSession.insert(task.service.wrapCacheMessage(task.message));
        if (AppConfig.getInstance().isDebuggable()) {
            LogUtil.debugTag("PUSH_LOG", "cache: " + JSON.toJSONString(task.message));
        }
    }
}
