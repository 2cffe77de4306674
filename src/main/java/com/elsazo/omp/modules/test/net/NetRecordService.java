/*
 * Declares storage for captured network records: clearing them all, reading them back one at a
 * time through a listener, and saving one.
 */
package com.elsazo.omp.modules.test.net;

import androidx.annotation.NonNull;

import com.elsazo.service.ServiceHandle;

public interface NetRecordService extends ServiceHandle {

    void clearRecord();

    void getRecord(NetRecordListener listener);

    void saveRecord(@NonNull NetRecord record);

    interface NetRecordListener {
        void onRecordReceived(@NonNull NetRecord record);
    }
}
