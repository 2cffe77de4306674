/*
 * Contract for a local store of push messages: cache one, update or delete one by id, and read
 * pages filtered by message type, excluding a type, or unfiltered.
 */
package com.elsazo.omp.base.service.common;

import androidx.annotation.NonNull;

import com.elsazo.omp.modules.push.model.MxMessage;
import com.elsazo.service.ServiceHandle;

import java.util.List;

public interface MessageCacheService extends ServiceHandle {

    void cacheMxMessage(@NonNull MxMessage message);

    void deleteMessage(String messageId);

    List<MxMessage> getMessageByMessageType(int messageType, int page, int pageSize);

    List<MxMessage> getMessageExceptMessageType(int messageType, int page, int pageSize);

    List<MxMessage> getMessages(int page, int pageSize);

    void updateMessage(@NonNull MxMessage message);
}
