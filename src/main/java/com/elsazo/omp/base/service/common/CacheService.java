/*
 * Declares an in-memory key-value cache whose entries have a lifetime in milliseconds. Values can
 * be read with optional removal, and entries can be cleared by exact key, by key prefix, by
 * expiry, or all at once.
 */
package com.elsazo.omp.base.service.common;

import com.elsazo.service.ServiceHandle;

public interface CacheService extends ServiceHandle {

    /**
     * 删除所有缓存
     */
    void clearAll();

    /**
     * 删除无效缓存
     */
    void clearInvalid();

    /**
     * 删除某个键值的缓存
     */
    void clearKey(String key);

    /**
     * 删除指定前缀的缓存
     */
    void clearKeyPreFix(String keyPreFix);

    /**
     * 获取缓存内容
     */
    <T> T getCache(String key);

    /**
     * 获取缓存内容
     */
    <T> T getCache(String key, boolean needRemove);

    /**
     * 存储数据，默认缓存一小时
     */
    <T> boolean saveCache(String key, T value);

    /**
     * 存储缓存数据
     */
    <T> boolean saveCache(String key, T value, long timeMillis);
}
