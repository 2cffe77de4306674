/*
 * Lists selectable test features, grouped by the comments into media, camera, location, library
 * and recording entries. Only the constant names and their declaration order are defined here; no
 * values or behaviour are attached.
 */
package com.elsazo.omp.modules.test.bus.model;

public enum FunctionType {

    // 海报
    POSTER,

    // 水印
    WATERMARK,

    // 行程记录
    ITINERARY,


    // 系统文件
    SYSTEM_FILE,

    // 自定义相册
    CUSTOM_ALBUM,

    // 系统相机
    SYSTEM_CAMERA,
    // 自定义相机
    CUSTOM_CAMERA,

    // 基础定位
    LOCATION_BASIC,
    // 地址逆解析
    LOCATION_REGEO,
    // 地址搜索
    LOCATION_SEARCH,
    // 地址选择
    LOCATION_CHOOSE,
    // 导航
    LOCATION_NAVI,
    // 距离计算
    LOCATION_DISTANCE,


    // GreenDao数据库
    AGP_GREENDAO,
    // agconnect
    AGP_AGCONNECT,
    // 路由
    AGP_AROUTER,

    // 录音
    RECORD_BUTTON_DIAG
}
