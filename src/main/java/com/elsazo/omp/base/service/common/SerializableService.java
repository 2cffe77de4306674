/*
 * Declares conversion of Serializable objects to and from text in Base64, hexadecimal, and a plain
 * string form whose encoding is left to the implementation.
 */
package com.elsazo.omp.base.service.common;

import com.elsazo.service.ServiceHandle;

import java.io.Serializable;

public interface SerializableService extends ServiceHandle {

    <T extends Serializable> T deserializeBase64(String base64);

    <T extends Serializable> T deserializeHexString(String hexString);

    <T extends Serializable> T deserializeString(String string);

    <T extends Serializable> String serializeBase64(T serializable);

    <T extends Serializable> String serializeHexString(T serializable);

    <T extends Serializable> String serializeString(T serializable);

}
