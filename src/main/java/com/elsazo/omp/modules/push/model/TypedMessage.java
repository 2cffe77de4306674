package com.elsazo.omp.modules.push.model;

/**
 * A push message body that names its business type (MessageTypes).
 */
public interface TypedMessage {
    int getMessageType();
}
