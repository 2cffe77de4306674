/*
 * Gathers shared integer modes, flags, codes and limits, along with string keys such as "shopId"
 * and "start_date". Every member except INSTANCE is a compile-time constant, so Java inlines the
 * value into calling code, and changing one requires recompiling its callers.
 */
package com.elsazo.omp.modules.common;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class CommonConstants {

    /**
     * The three modes are the consecutive values 0, 1 and 2.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;

    public static final int CODE_SUCCESS_ALT = 1004;
    /**
     * FLAG_ONE and FLAG_ENABLED share the value 1, so one switch cannot list both as case labels.
     */
    public static final int FLAG_ONE = 1;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ENABLED = 1;
    public static final int REQUEST_LIMIT = 2000;
    /**
     * 52428800 equals 50 × 1024 × 1024.
     */
    public static final int MAX_UPLOAD_SIZE = 52428800;

    public static final int ERROR_CODE_PERMISSION = 10001;

    @NotNull public static final String UPLOAD_TYPE = "Upload";
    @NotNull public static final String TYPE_A = "A";

    @NotNull public static final String STORE_KEY = "store";
    @NotNull public static final String RECOMMEND_KEY = "recommend";
    @NotNull public static final String MIXED_KEY = "mixed";
    @NotNull public static final String APPOINTMENT_KEY = "appointment";
    @NotNull public static final String RETURN_KEY = "return";
    @NotNull public static final String CODE_KEY = "code";
    @NotNull public static final String ID_KEY = "id";
    @NotNull public static final String CALLBACK_ID_KEY = "callbackId";
    @NotNull public static final String TYPE_KEY = "type";
    @NotNull public static final String DATA_KEY = "data";
    @NotNull public static final String CONTENT_KEY = "content";
    @NotNull public static final String DATE_KEY = "date";
    @NotNull public static final String TIME_KEY = "time";
    @NotNull public static final String STATUS_KEY = "status";
    @NotNull public static final String TITLE_KEY = "title";
    @NotNull public static final String INPUT_KEY = "input";
    @NotNull public static final String COUNT_KEY = "count";
    @NotNull public static final String MATERIAL_KEY = "material";
    @NotNull public static final String SHOP_ID_KEY = "shopId";
    @NotNull public static final String SHOP_CODE_KEY = "shopCode";
    @NotNull public static final String SHOP_NAME_KEY = "shopName";
    /**
     * These keys use snake_case, unlike the camelCase keys above, so the spelling must match
     * exactly wherever they are read.
     */
    @NotNull public static final String SHOP_MODE_KEY = "shop_mode";
    @NotNull public static final String SHOP_ALL_KEY = "shop_all";
    @NotNull public static final String START_DATE_KEY = "start_date";
    @NotNull public static final String END_DATE_KEY = "end_date";
    @NotNull public static final String PAGE_FROM_KEY = "page_from";

    @NotNull public static final String KEY_RECOMMENDED_INFO = "key_recommended_info";

    /**
     * Created once when the class initializes; the class has no instance fields, so every instance
     * behaves the same.
     */
    @NotNull public static final CommonConstants INSTANCE = new CommonConstants();
}
