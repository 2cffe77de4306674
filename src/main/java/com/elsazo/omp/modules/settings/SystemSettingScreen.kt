/*
 * Renders the system settings page from a SystemSettingUiState and caller-supplied callbacks: a
 * white rounded card with cache-size and version rows, a logout label pinned to the bottom, and a
 * clear-cache confirmation dialog. The screen keeps no state of its own; every tap is forwarded to
 * a lambda, and the dialog appears or goes away only as the caller changes showClearCacheDialog.
 * While isClearing is true, the dialog ignores back press, outside taps, the cancel button and
 * further confirm taps, so the caller is expected to raise that flag during the clear and lower it
 * afterwards. Both row composables share one layout, a weighted title followed by trailing
 * content.
 */
package com.elsazo.omp.modules.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.base.compose.theme.AppScreen

/**
 * ============================================================
 * SystemSettingScreen - 系统设置界面
 * 描述：系统设置主界面，展示清理缓存、版本信息和退出按钮
 * ============================================================
 */
@Composable
fun SystemSettingScreen(
    paddingValues: PaddingValues,
    uiState: SystemSettingUiState,
    onNotificationClick: () -> Unit = {},
    onClearCacheClick: () -> Unit = {},
    onVersionUpdateClick: () -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onConfirmClearCache: () -> Unit = {},
    onDismissClearCacheDialog: () -> Unit = {}
) {
    // paddingValues from the host is applied once here, so the whole settings column sits inside
    // those insets.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // The column has no bottom padding; the gap under the logout label comes from that box's
        // own vertical padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp, top = 8.dp, end = 12.dp)
        ) {
            // 清理缓存和版本更新组
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background("#FFFFFF".parseArgbColor())
            ) {
                // A divider also sits above the first row, so the card starts with a thin line at
                // its top edge.
                HorizontalDivider(
                    modifier = Modifier,
                    thickness = 0.5.dp,
                    color = "#F0F1F5".parseArgbColor()
                )

                // 清理缓存项
                SettingItemWithArrow(
                    title = "清理缓存",
                    extra = uiState.cacheSize,
                    onClick = onClearCacheClick
                )

                // Separates the two rows, using the same thickness and colour as the top divider.
                HorizontalDivider(
                    modifier = Modifier,
                    thickness = 0.5.dp,
                    color = "#F0F1F5".parseArgbColor()
                )

                // 版本更新项
                SettingItemWithArrow(
                    title = "版本更新",
                    extra = uiState.versionName,
                    onClick = onVersionUpdateClick
                )
            }

            // weight(1f) takes all leftover height in the full-size column, which pushes the
            // logout button to the bottom edge; without it the button would sit right under the
            // card.
            Spacer(modifier = Modifier.weight(1f))

            // 退出按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .safeClickable { onLogoutClick() },
                contentAlignment = Alignment.Center
            ) {
                // The tap target is the full-width box with its 12dp vertical padding, not only
                // this text.
                Text(
                    text = "退出登录",
                    fontSize = 14.sp,
                    color = "#E8483F".parseArgbColor()
                )
            }
        }

        // 清理缓存确认对话框
        if (uiState.showClearCacheDialog) {
            // The dialog shows only while showClearCacheDialog is true. Closing it is left to
            // the caller through onDismissClearCacheDialog or onConfirmClearCache. Its title
            // reuses the same cacheSizeLabel shown in the list row.
            ClearCacheDialog(
                cacheSize = uiState.cacheSize,
                isClearing = uiState.isClearing,
                onConfirm = onConfirmClearCache,
                onDismiss = onDismissClearCacheDialog
            )
        }
    }
}

/**
 * 清理缓存确认对话框
 */
@Composable
private fun ClearCacheDialog(
    cacheSize: String,
    isClearing: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on isClearing and onDismiss so the lambda is rebuilt when either changes; without
    // isClearing in the keys, the remembered lambda would keep the value captured at first
    // composition and could dismiss the dialog mid-clear.
    val dismissAction = remember(isClearing, onDismiss) {
        {
            // This guard covers the cancel button, which calls dismissAction directly and is not
            // affected by DialogProperties.
            if (!isClearing) {
                onDismiss()
            }
        }
    }

    // Back press and outside taps are switched off while clearing, and onDismissRequest also goes
    // through the guarded dismissAction, so a request that still arrives during a clear is
    // dropped.
    Dialog(
        onDismissRequest = dismissAction,
        properties = DialogProperties(
            dismissOnBackPress = !isClearing,
            dismissOnClickOutside = !isClearing
        )
    ) {
        // fillMaxWidth is bounded by the Dialog's default platform width, so the card does not
        // span the full screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background("#FFFFFF".parseArgbColor())
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 顶部灰色扫把图标
            Icon(
                painter = painterResource(R.drawable.icon_grey_clean),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.height(12.dp))

            // 标题：清理缓存及缓存大小
            Text(
                text = "清理缓存（$cacheSize）",
                fontSize = 16.sp,
                color = "#191C27".parseArgbColor(),
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(10.dp))

            // 描述文字
            Text(
                text = "清理后，图片等资源需要重新下载查看，确定清理？",
                fontSize = 14.sp,
                color = "#191C27".parseArgbColor(),
                lineHeight = 20.sp
            )

            // The 36dp gap is much larger than the 12dp and 10dp gaps above, setting the buttons
            // apart from the text.
            Spacer(modifier = Modifier.height(36.dp))

            // 按钮区域
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // 取消按钮（淡灰色）
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background("#339ba3b2".parseArgbColor())
                        .clickable { dismissAction() },
                    contentAlignment = Alignment.Center
                ) {
                    // The cancel label stays the same while clearing, even though taps on it do
                    // nothing then.
                    Text(
                        text = "取消",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = "#191C27".parseArgbColor()
                    )
                }

                // 清理按钮（红色）
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background("#FC3F41".parseArgbColor())
                        .clickable { if (!isClearing) onConfirm() },
                    contentAlignment = Alignment.Center
                ) {
                    // While isClearing is true the label reads 清理中..., and the click handler above
                    // drops taps, so this button cannot start a second clear.
                    Text(
                        text = if (isClearing) "清理中..." else "清理",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = "#FFFFFF".parseArgbColor()
                    )
                }
            }
        }
    }
}

/**
 * 带开关的设置项组件
 */
@Composable
private fun SettingItemWithSwitch(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Tapping the row passes !checked, and the Switch reports its new value through the same
    // callback. For example, with checked = false both paths call onCheckedChange(true). The
    // switch only changes once the caller recomposes with the new checked value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable { onCheckedChange(!checked) }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            fontSize = 13.sp,
            color = "#191C27".parseArgbColor(),
            modifier = Modifier.weight(1f)
        )

        // The fixed 52x32 size overrides the Switch's default size. The unchecked border colour is
        // set explicitly alongside the track colours so the off state uses this palette.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .height(32.dp)
                .width(52.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = "#FFFFFF".parseArgbColor(),
                checkedTrackColor = "#00B578".parseArgbColor(),
                uncheckedThumbColor = "#FFFFFF".parseArgbColor(),
                uncheckedTrackColor = "#E0E0E0".parseArgbColor(),
                uncheckedBorderColor = "#00000000".parseArgbColor()
            )
        )
    }
}

/**
 * 带箭头的设置项组件
 */
@Composable
private fun SettingItemWithArrow(
    title: String,
    extra: String,
    onClick: () -> Unit
) {
    // safeClickable comes before padding, so the 12dp padding lies inside the clickable area and
    // the whole row responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable { onClick() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted title takes the remaining width and pushes the extra text and arrow to the
        // right end; a long title is squeezed instead of shoving them off the row.
        Text(
            text = title,
            fontSize = 13.sp,
            color = "#191C27".parseArgbColor(),
            modifier = Modifier.weight(1f)
        )

        // Shows whatever string the caller passes, such as the cache size or version name; an
        // empty string leaves only the arrow after the title.
        Text(
            text = extra,
            fontSize = 12.sp,
            color = "#5A6073".parseArgbColor()
        )

        // 箭头图标
        Icon(
            painter = painterResource(R.drawable.icon_arrow_right_gray),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.Unspecified
        )
    }
}

// ==================== Previews ====================

@Preview(showBackground = true, backgroundColor = 0xFFF5F6FA)
@Composable
private fun SystemSettingScreenPreview() {
    // The preview sets only versionName and takes every other field from the state's defaults.
    AppScreen(title = "系统设置") {
        // PaddingValues is remembered so a new instance is not built on every recomposition of the
        // preview.
        SystemSettingScreen(
            paddingValues = remember { PaddingValues(0.dp) },
            uiState = SystemSettingUiState(
                versionName = "2.66.8"
            )
        )
    }
}

/**
 * Previews the dialog by itself, without the screen behind it.
 */
@Preview(showBackground = true)
@Composable
private fun ClearCacheDialogPreview() {
    // With isClearing = false the confirm button shows the idle 清理 label, and the title renders as
    // 清理缓存（20.2M）.
    ClearCacheDialog(
        cacheSize = "20.2M",
        isClearing = false,
        onConfirm = {},
        onDismiss = {}
    )
}
