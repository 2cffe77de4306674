/*
 * Keeps cached values in a concurrent map from key to a soft reference wrapping an entry that
 * records its expiry time. A read succeeds only if the garbage collector has not cleared the
 * reference and the entry has not expired; otherwise the key is dropped. Saving wraps a new entry
 * and replaces any previous one under the same key. The expiry and prefix clears first collect
 * matching keys, then remove them one by one.
 */
package com.elsazo.omp.base.service.common.impl;

import com.elsazo.omp.base.service.ServiceImplNames;
import com.elsazo.omp.base.service.common.CacheService;
import com.elsazo.omp.base.utils.MapUtils;
import com.elsazo.service.ServiceRegister;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@ServiceRegister(serviceApi = CacheService.class,
    servicePath = ServiceImplNames.CACHE_SERVICE_IMPL)
public class CacheServiceImpl implements CacheService {

    /**
     * Lifetime used by the two-argument saveCache: 3600 × 1000 = 3,600,000 ms, which is one hour.
     */
    private static final long ALIVE_TIME_DEFAULT = 3600L * 1000L;

    /**
     * Values are held only softly, so under memory pressure an entry can vanish before its expiry
     * time. Callers must treat a null read as a cache miss.
     */
    private ConcurrentHashMap<String, SoftReference<CacheEntry>> cacheMap = new ConcurrentHashMap<>();

    @Override
    public void clearAll() {
        cacheMap.clear();
    }

    @Override
    public void clearInvalid() {
        List<String> needRemoveKeys = new ArrayList<>();
        for (Map.Entry<String, SoftReference<CacheEntry>> entry : cacheMap.entrySet()) {
            // An entry is kept only when its reference exists, has not been cleared, and is still
            // alive; every other entry is gathered for removal.
            if (entry.getValue() != null && entry.getValue().get() != null && entry.getValue().get().isAlive()) {
                continue;
            }
            needRemoveKeys.add(entry.getKey());
        }
        if (!needRemoveKeys.isEmpty()) {
            for (String key : needRemoveKeys) {
                MapUtils.removeKey(cacheMap, key);
            }
        }
    }

    @Override
    public void clearKey(String key) {
        MapUtils.removeKey(cacheMap, key);
    }

    @Override
    public void clearKeyPreFix(String keyPreFix) {
        List<String> needRemoveKeys = new ArrayList<>();
        for (Map.Entry<String, SoftReference<CacheEntry>> entry : cacheMap.entrySet()) {
            // Matching is a plain case-sensitive startsWith, so an empty prefix selects every key.
            if (entry.getKey().startsWith(keyPreFix)) {
                needRemoveKeys.add(entry.getKey());
            }
        }
        if (!needRemoveKeys.isEmpty()) {
            for (String key : needRemoveKeys) {
                MapUtils.removeKey(cacheMap, key);
            }
        }
    }

    @Override
    public <T> T getCache(String key) {
        return getCache(key, false);
    }

    @Override
    public <T> boolean saveCache(String key, T value) {
        return saveCache(key, value, ALIVE_TIME_DEFAULT);
    }

    @Override
    public String serviceClassPath() {
        return ServiceImplNames.CACHE_SERVICE_IMPL;
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public <T> T getCache(String key, boolean needRemove) {
        // The key is removed in two cases: after a successful read when needRemove is true, and
        // whenever the entry has been cleared or has expired, whatever needRemove says.
        SoftReference<CacheEntry> ref = cacheMap.get(key);
        if (null != ref) {
            // The stored type is not checked here; the unchecked cast to T takes effect at the
            // caller's assignment, outside this try block.
            CacheEntry<T> entry = ref.get();
            if (entry != null && entry.isAlive()) {
                try {
                    if (needRemove) {
                        MapUtils.removeKey(cacheMap, key);
                    }
                    return entry.getValue();
                } catch (Exception e) {
                    return null;
                }
            } else {
                MapUtils.removeKey(cacheMap, key);
            }
        }
        return null;
    }

    @Override
    public <T> boolean saveCache(String key, T value, long timeMillis) {
        // Expiry is fixed at save time as now plus timeMillis. For example, saving at clock 1,000
        // with 500 gives expireTime 1,500, and isAlive is true only while the clock reads below
        // 1,500. A zero or negative timeMillis makes an entry that is already dead.
        CacheEntry<T> entry = new CacheEntry<>(timeMillis, value);
        cacheMap.put(key, new SoftReference<>(entry));
        // Reports whether the key is present just after the put; another thread may have removed
        // it in between.
        return cacheMap.containsKey(key);
    }

    public static class CacheEntry<T> {
        public T value;
        public long expireTime;

        public CacheEntry(long timeAlive, T value) {
            this.value = value;
            this.expireTime = System.currentTimeMillis() + timeAlive;
        }

        public T getValue() {
            return value;
        }

        public boolean isAlive() {
            return System.currentTimeMillis() < expireTime;
        }
    }
}
