/*
 * Turns Serializable objects into Java serialization bytes held in an okio Buffer, exposes those
 * bytes as Base64 or hex text, and reverses the process. The private serialize and deserialize
 * helpers do the stream work and signal failure by returning null. The public methods only encode
 * or decode the text and pass null through. The plain string variants delegate to the hex ones.
 */
package com.elsazo.omp.base.service.common.impl;

import com.elsazo.omp.base.service.ServiceImplNames;
import com.elsazo.omp.base.service.common.SerializableService;
import com.elsazo.service.ServiceRegister;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okio.Buffer;
import okio.ByteString;

@ServiceRegister(serviceApi = SerializableService.class,
    servicePath = ServiceImplNames.SERIALIZABLE_SERVICE_IMPL)
public class SerializableServiceImpl implements SerializableService {

    /**
     * Reads a single object from the bytes. I/O or class-lookup failures return null, and the cast
     * to T is unchecked, so a wrong type surfaces at the caller.
     */
    private <T extends Serializable> T deserialize(ByteString byteString) {
        T obj = null;
        Buffer buffer = new Buffer();
        buffer.write(byteString);
        try {
            ObjectInputStream ois = new ObjectInputStream(buffer.inputStream());
            obj = (T) ois.readObject();
        } catch (IOException | ClassNotFoundException ignored) {
        }
        return obj;
    }

    /**
     * An IOException while writing yields null, and the method still returns rather than throwing.
     */
    private <T extends Serializable> ByteString serialize(T serializable) {
        Buffer buffer = new Buffer();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(buffer.outputStream());
            oos.writeObject(serializable);
        } catch (IOException ignored) {
            return null;
        }
        // readByteString drains the buffer and returns every byte written, the stream header
        // included.
        return buffer.readByteString();
    }

    @Override
    public <T extends Serializable> T deserializeBase64(String base64) {
        // decodeBase64 returns null for text that is not valid Base64, and that null is passed on
        // instead of throwing.
        ByteString bytes = ByteString.decodeBase64(base64);
        return bytes == null ? null : deserialize(bytes);
    }

    /**
     * Malformed hex is not turned into null: okio's decodeHex throws IllegalArgumentException for
     * an odd length or non-hex characters, and deserialize does not catch it.
     */
    @Override
    public <T extends Serializable> T deserializeHexString(String hexString) {
        // serializeHexString gives null for an object it cannot write, and that null may be stored.
        return hexString == null ? null : deserialize(ByteString.decodeHex(hexString));
    }

    @Override
    public <T extends Serializable> T deserializeString(String string) {
        // Same encoding as the hex form, so text from serializeString can be read by
        // deserializeHexString, and the reverse.
        return deserializeHexString(string);
    }

    @Override
    public <T extends Serializable> String serializeBase64(T serializable) {
        ByteString bytes = serialize(serializable);
        // Null from serialize is passed on as null instead of being encoded.
        return bytes == null ? null : bytes.base64();
    }

    @Override
    public <T extends Serializable> String serializeHexString(T serializable) {
        ByteString bytes = serialize(serializable);
        return bytes == null ? null : bytes.hex();
    }

    @Override
    public <T extends Serializable> String serializeString(T serializable) {
        return serializeHexString(serializable);
    }

    @Override
    public String serviceClassPath() {
        return ServiceImplNames.SERIALIZABLE_SERVICE_IMPL;
    }

    @Override
    public int version() {
        return 1;
    }

}
