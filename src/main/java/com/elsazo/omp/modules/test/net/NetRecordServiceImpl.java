/*
 * Keeps captured network records as one JSON file each under the net_record files directory.
 * saveRecord writes on a pool thread; getRecord reads every file on an RxJava io thread, deletes
 * and drops records older than an hour, and hands the rest one by one to the listener on the main
 * thread; clearRecord deletes the whole directory.
 */
package com.elsazo.omp.modules.test.net;

import android.annotation.SuppressLint;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.omp.base.utils.DateUtils;
import com.elsazo.omp.base.utils.FileUtils;
import com.elsazo.service.ServiceRegister;
import com.elsazo.threadpool.ThreadPoolHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The servicePath here and the string returned by serviceClassPath are the same literal and must
 * stay in step.
 */
@ServiceRegister(serviceApi = NetRecordService.class,
        servicePath = "com.elsazo.omp.modules.test.net.NetRecordServiceImpl")
public class NetRecordServiceImpl implements NetRecordService {

    @Override
    public void clearRecord() {
        FileUtils.deleteRecursively(FileUtils.getFilesPath("net_record"));
    }

    @SuppressLint("CheckResult")
    @Override
    public void getRecord(NetRecordListener listener) {
        List<String> childPaths = FileUtils.listChildPaths(FileUtils.getFilesPath("net_record"));
        // With no files the listener is never called.
        if (childPaths.isEmpty()) return;
        // Reverses the listing order before emitting, so paths reach the listener last-listed
        // first.
        Collections.reverse(childPaths);
        Observable.fromIterable(childPaths)
                .subscribeOn(Schedulers.io())
                .map(path -> {
                    try {
                        NetRecord record = JSON.parseObject(FileUtils.readFileToString(path), NetRecord.class);
                        record.setPath(path);
                        // Records whose time is more than 3,600,000 ms, one hour, old are deleted
                        // from disk and then dropped through the catch below.
                        if (DateUtils.parseDateTimeMillis(record.getTime())
                                + 60 * 60 * 1000L < System.currentTimeMillis()) {
                            FileUtils.deleteRecursively(path);
                            throw new IllegalArgumentException("Time out");
                        }
                        return record;
                    } catch (Exception e) {
                        // Any failure, the timeout included, becomes an empty record with code 0,
                        // because map must emit a value; the subscriber drops it.
                        return new NetRecord();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(record -> {
                    if (record == null) return;
                    // Any record with code 0, including the placeholder from a failed read, never
                    // reaches the listener.
                    if (record.getCode() == 0) return;
                    if (listener != null) listener.onRecordReceived(record);
                });
    }

    @Override
    public void saveRecord(@NonNull NetRecord record) {
        // Writing runs on a pool thread so the caller does not wait on disk.
        ThreadPoolHelper.getInstance().execute(new SafeRunnable() {
            @Override
            public void doWork() throws Exception {
                saveCrashInfoFile(record);
            }
        });
    }

    @Override
    public String serviceClassPath() {
        return "com.elsazo.omp.modules.test.net.NetRecordServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }

    /** Tells apart the records of calls that end in the same millisecond (each call saves on a pool thread). */
    private static final java.util.concurrent.atomic.AtomicInteger SAVED = new java.util.concurrent.atomic.AtomicInteger();

    private void saveCrashInfoFile(NetRecord record) throws IOException {
        // Example: at millisecond 1000 after four earlier saves the name is network-1000-5.txt.
        String time = System.currentTimeMillis() + "";
        String fileName = "network-" + time + "-" + SAVED.incrementAndGet() + ".txt";
        // When external storage is not mounted nothing is written and the record is lost without
        // notice.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = FileUtils.getFilesPath("net_record");
            File dir = new File(path);
            if (!dir.exists()) {
                // Creates the directory on the first save, and again after clearRecord has deleted
                // it.
                dir.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(path + File.separator + fileName);
            fos.write(JSON.toJSONString(record).getBytes());
            fos.close();
        }
    }
}
