/*
 * Shows a store's details in a modal bottom sheet and, on top of it, a full-screen zoomable
 * previewer for the same store's image list. The caller owns visibility. This composable only
 * reports close requests through onIntent as CloseEvent or ClosePreview, and the caller then
 * changes isVisible or preview in its state. A LaunchedEffect keyed on isVisible animates the
 * sheet to match that flag. The sheet stays composed until its hide animation has finished.
 */
package com.elsazo.omp.modules.store.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.elsazo.omp.base.compose.components.ImagePreviewDialog
import com.elsazo.omp.base.compose.components.ZoomableContent
import com.elsazo.omp.base.compose.components.image.ImageView
import com.elsazo.omp.modules.store.model.StoreInfoData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoreDetailBottomSheet(
    state: StoreDetailBottomSheetState,
    onIntent: (StoreComposeEvent) -> Unit
) {
    // With skipPartiallyExpanded, show() opens the sheet fully, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val visible = state.isVisible
    // The effect restarts only when the caller flips the flag. hide() runs only if the sheet is
    // still on screen, so no needless animation is started.
    LaunchedEffect(visible) {
        if (state.isVisible) {
            sheetState.show()
        } else if (sheetState.isVisible) {
            sheetState.hide()
        }
    }
    // Checking sheetState.isVisible too keeps the sheet composed while it slides out. For example,
    // closing sets state.isVisible to false and the effect calls hide(). The sheet then leaves
    // composition only once sheetState.isVisible also turns false.
    if (state.isVisible || sheetState.isVisible) {
        // Back presses are caught only while the sheet is showing. They become a CloseEvent
        // instead of closing the sheet directly, so the caller's state decides.
        BackHandler(enabled = sheetState.isVisible) {
            onIntent(StoreComposeEvent.CloseEvent.INSTANCE)
        }
        ModalBottomSheet(
            onDismissRequest = { onIntent(StoreComposeEvent.CloseEvent.INSTANCE) },
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = Dp.Hairline,
                topEnd = Dp.Hairline
            ),
            containerColor = Color.White,
            scrimColor = Color.Black.copy(alpha = 0.4f),
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        ) {
            // The arguments are positional, so their order must follow StoreDetailContent's
            // parameter list.
            StoreDetailContent(
                state.store,
                state.storeContractInfo,
                state.storeStatus,
                state.infoTags,
                state.businessHours,
                state.storeVibeLiveVos,
                state.distance,
                state.isH5,
                onIntent
            )
        }
    }
    //全屏图片预览器
    val imageUrls = state.storeVibeLiveVos
    val previewState = state.preview
    // The dialog is composed whether or not the sheet is open. Its visibility comes only from
    // state.preview.
    ImagePreviewDialog(
        isVisible = previewState.isVisible, // 是否显示弹框
        totalCount = imageUrls.size, // 总长度
        startIndex = previewState.currentIndex, // 开始展示的位置
        onDismissRequest = { onIntent(StoreComposeEvent.ClosePreview.INSTANCE) }
    ) { index, modifier ->
        if (index in 0 until imageUrls.size) {
            // Pages outside the list render nothing. For example, with two URLs, index 2 is
            // skipped.
            ZoomableContent(modifier = modifier) {
                // The modifier handed in by ZoomableContent goes to the image, so zoom gestures
                // act on it.
                ImageView(
                    imageUrl = imageUrls[index],
                    modifier = it
                )
            }
        }
    }
}

/**
 * Renders the sheet open with sample data and two image URLs. onIntent ignores every event, so the
 * sheet cannot be closed here.
 */
@Preview
@Composable
fun StoreDetailBottomSheetPreview() {
    StoreDetailBottomSheet(
        state = StoreDetailBottomSheetState(
            isVisible = true,
            store = StoreInfoData().apply {
                shopCode = "901234"
                shopName = "甜心饮品西大街上西大街上西大街上西"
                shopAddress = "示例省示例市示例区新城路示例广场B1新城路示例广场B1新城路示例广场B1"
                contactEmployeeName = "张三"
                firstContractTime = "2021-09-09"
                contractTime = "2021-09-09"
                opening = "0"
                flagShip = "1"

            },
            storeContractInfo = listOf(
                "合同人：张三",
                "首签：2023.08.01",
                "续签：2022.10.11",
            ),
            storeStatus = listOf(
                "店龄5月",
                "装修龄32月",
                "已开业",
            ),
            infoTags = listOf(
                "pos首单：2021.09.09",
                "开业活动：2021.09.09",
            ),
            businessHours = listOf(
                "周一：09:00-18:00",
                "周二：09:00-18:00",
                "周三：09:00-18:00",
                "周四：09:00-18:00",
            ),
            storeVibeLiveVos = listOf(
                "https://example.com/image1.jpg",
                "https://example.com/image2.jpg",
            )
        ),
        onIntent = {}
    )
}
