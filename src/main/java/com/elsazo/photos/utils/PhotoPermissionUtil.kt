/*
 * Checks and requests read access to photos and videos, with rules set by API level:
 * READ_EXTERNAL_STORAGE up to 12, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO on 13, and those plus
 * READ_MEDIA_VISUAL_USER_SELECTED from 14. getRequiredPermissions picks the set, and
 * hasStoragePermission tests it through checkSinglePermission. checkAndRequestStoragePermission
 * runs that test first and asks for the whole set with request code 12 only when the test fails. A
 * request returns false at once, so the grant arrives later in the activity's
 * onRequestPermissionsResult. hasOnlyPartialAccess detects the 14+ state where the user shared
 * only chosen items.
 */
package com.elsazo.photos.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 相册权限工具类
 */
@SuppressLint("StaticFieldLeak")
object PhotoPermissionUtil {

    var requireFullAccess = true

    /**
     * 检查并申请存储权限
     * @param activity Activity
     * @param requireFullAccess 是否需要完整访问权限（false表示接受部分权限）
     * @return Boolean 如果已经有权限返回true，否则按需触发权限申请并返回false
     */
    fun checkAndRequestStoragePermission(activity: Activity, requireFullAccess: Boolean = false): Boolean {
        // With the default requireFullAccess of false, selected-only access on 14+ already passes
        // here.
        val hasPermission = hasStoragePermission(activity,requireFullAccess)
        if (hasPermission) {
            return true
        }

        // 申请权限
        val permissions = getRequiredPermissions()
        
        // Reaching here means hasStoragePermission just failed with the same flag, so the
        // re-checks below see the same missing grants and each path normally ends in a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 如果需要完整权限，强制申请
            if (requireFullAccess) {
                // 检查是否有完整的图片或视频权限
                val hasFullImageAccess = checkSinglePermission(
                    activity,
                    "android.permission.READ_MEDIA_IMAGES"
                )
                val hasFullVideoAccess = checkSinglePermission(
                    activity,
                    "android.permission.READ_MEDIA_VIDEO"
                )
                
                // 如果完整权限都没有，强制申请
                if (!hasFullImageAccess && !hasFullVideoAccess) {
                    ActivityCompat.requestPermissions(activity, permissions, 12)
                    return false
                }
            } else {
                // 检查是否只有部分权限
                val hasPartialAccess = permissions.any { permission ->
                    checkSinglePermission(activity, permission)
                }
                
                // 如果只有部分权限，不强制重新申请
                if (!hasPartialAccess) {
                    // 完全没有权限，才申请
                    ActivityCompat.requestPermissions(activity, permissions, 12)
                    return false
                }
            }
        } else {
            // Below 14 the whole set is requested; on 13 this asks for images and video even if
            // one of them is already granted.
            ActivityCompat.requestPermissions(activity, permissions, 12)
            return false
        }
        
        return false
    }

    /**
     * 获取当前需要申请的权限列表
     * @return Array<String>
     */
    fun getRequiredPermissions(): Array<String> {
        // The API 34 branch must stay first, since 34 also passes the API 33 test.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                // Android 14+ (API 34+)
                arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // Android 13 (API 33)
                arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO"
                )
            }
            else -> {
                // Android 12 及以下
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            }
        }
    }

    /**
     * 判断是否只有部分权限（仅Android 14+）
     * @param context Context
     * @return Boolean 如果只有部分权限（读取用户选中的照片）返回true
     */
    @SuppressLint("ObsoleteSdkInt")
    fun hasOnlyPartialAccess(context: Context): Boolean {
        // Selected-only access does not exist before API 34, so the result there is always false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return false
        }
        
        val hasVisualSelectedPermission = checkSinglePermission(
            context,
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        
        // 检查是否有READ_MEDIA_IMAGES或READ_MEDIA_VIDEO（任一权限表示完整访问）
        val hasMediaImagesPermission = checkSinglePermission(
            context,
            "android.permission.READ_MEDIA_IMAGES"
        )
        // Partial means selected-only is granted and neither full media permission is; images plus
        // selected-only gives false.
        val hasMediaVideoPermission = checkSinglePermission(
            context,
            "android.permission.READ_MEDIA_VIDEO"
        )

        // 如果有VISUAL_USER_SELECTED权限但没有任何媒体权限，说明是部分权限
        return hasVisualSelectedPermission && !hasMediaImagesPermission && !hasMediaVideoPermission
    }

    /**
     * 检查是否已有文件读取权限
     * @param context Context上下文
     * @param requireFullAccess 是否需要完整媒体访问权限（false表示接受部分权限）
     * @return Boolean 是否有权限
     */
    fun hasStoragePermission(context: Context, requireFullAccess: Boolean = false): Boolean {
        // On 14+, full access needs images or video, while the default accepts any of the three,
        // selected-only included.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                // Android 14+ (API 34+)
                if (requireFullAccess) {
                    // 如果需要完整媒体访问权限，必须有 READ_MEDIA_IMAGES 或 READ_MEDIA_VIDEO
                    checkSinglePermission(context, "android.permission.READ_MEDIA_IMAGES") ||
                            checkSinglePermission(context, "android.permission.READ_MEDIA_VIDEO")
                } else {
                    // 可以接受部分权限（READ_MEDIA_VISUAL_USER_SELECTED）或完整权限
                    getRequiredPermissions().any { checkSinglePermission(context, it) }
                }
            }

            // Both are needed: with only images granted this returns false, and
            // checkAndRequestStoragePermission asks for both again.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // Android 13 (API 33)
                getRequiredPermissions().all { checkSinglePermission(context, it) }
            }

            else -> {
                // Android 12 及以下
                ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.READ_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED
            }
        }
    }


    /**
     * True only for PERMISSION_GRANTED; a denial returns false.
     */
    private fun checkSinglePermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
    }
}
