/*
 * Contract for handling push messages: click, delete and receive handlers, listener registration,
 * and reporting the device push client id with its brand and registration type.
 */
package com.elsazo.omp.modules.push.service;

import androidx.annotation.NonNull;

import com.elsazo.omp.modules.push.model.MxMessage;
import com.elsazo.service.ServiceHandle;

public interface MessageService extends ServiceHandle {

    void onClickMessage(MxMessage data);

    void onDeleteMessage(MxMessage data);

    void onReceiveMessage(@NonNull MxMessage mxMessage);

    void registerMxMessageListener(MxMessageListener listener);

    void registerPushClientId(String pushClientId,String brand,int regType);

    void unregisterMxMessageListener(MxMessageListener listener);

    /**
     * Callback told about received and deleted messages; the implementation calls it on a pool
     * thread.
     */
    interface MxMessageListener {
        void onDeleteMessage(@NonNull MxMessage message);

        void onReceiveMessage(@NonNull MxMessage message);
    }
}
