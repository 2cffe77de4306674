/*
 * Holds the fully qualified class names of the service implementations as string constants. The
 * implementations shown use the same constant both in their @ServiceRegister servicePath and as
 * the return value of serviceClassPath(), so one string names each class in both places.
 */
package com.elsazo.omp.base.service;

/**
 * Each string must match its class's package and name exactly. When a class is moved or renamed,
 * its constant has to change with it, or the registration and serviceClassPath() will name a class
 * that does not exist.
 */
public class ServiceImplNames {
    public static final String ACCOUNT_SERVICE_IMPL = "com.elsazo.omp.modules.account.AccountServiceImpl";
    public static final String PREFERENCE_SERVICE_IMPL = "com.elsazo.omp.greendao.sqlite.PreferenceServiceImpl";
    public static final String CACHE_SERVICE_IMPL = "com.elsazo.omp.base.service.common.impl.CacheServiceImpl";
    public static final String SERIALIZABLE_SERVICE_IMPL = "com.elsazo.omp.base.service.common.impl.SerializableServiceImpl";
    public static final String QRCODE_SERVICE_IMPL = "com.elsazo.omp.modules.qrcode.QrcodeServiceImpl";
    public static final String MEDIA_SERVICE_IMPL = "com.elsazo.omp.modules.media.MediaServiceImpl";
    public static final String UPLOAD_SERVICE_IMPL = "com.elsazo.omp.modules.upload.UploadServiceImpl";
    public static final String NET_RECORD_SERVICE_IMPL = "com.elsazo.omp.modules.test.net.NetRecordServiceImpl";
    public static final String CALENDAR_SERVICE_IMPL = "com.elsazo.omp.modules.calendar.CalendarServiceImpl";
    public static final String LOCATION_SERVICE_IMPL = "com.elsazo.omp.modules.location.location.LocationServiceImpl";
    public static final String DOWNLOAD_SERVICE_IMPL = "com.elsazo.omp.base.service.common.impl.DownloadServiceImpl";
    public static final String UPDATE_SERVICE_IMPL = "com.elsazo.omp.modules.update.UpdateServiceImpl";
    public static final String MEDIA_STORE_SERVICE_IMPL = "com.elsazo.omp.base.service.common.impl.MediaStoreServiceImpl";
    public static final String MESSAGE_SERVICE_IMPL = "com.elsazo.omp.modules.push.service.MessageServiceImpl";
    public static final String MESSAGE_CACHE_SERVICE_IMPL = "com.elsazo.omp.greendao.sqlite.MessageCacheServiceImpl";
}
