/*
 * Shows a title and rule text in a modal bottom sheet and reports closing back to the caller.
 * RuleSheet keeps a sheet state, a coroutine scope and an isHiding flag in composition. The back
 * handler, scrim taps and drags, and the close icon all go through requestDismiss. requestDismiss
 * starts hide() in that scope and calls onDismiss only after the animation ends. onDismiss is the
 * only signal sent out, so the caller has to set isVisible to false there for the sheet to leave
 * composition; otherwise the hidden ModalBottomSheet stays composed.
 */
package com.elsazo.omp.modules.checkincompose.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.modules.checkincompose.model.RuleSheetUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 规则说明底部弹窗：展示标题与正文，支持系统返回、点击遮罩和关闭按钮关闭。
 *
 * 隐藏动画结束后回调 onDismiss。
 *
 * @param modifier Modifier
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RuleSheet(
    sheet: RuleSheetUiModel,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With skipPartiallyExpanded, show() goes straight to the fully expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Needed because hide() is a suspend call, while the back, scrim and close paths are plain
    // callbacks that cannot suspend.
    val coroutineScope = rememberCoroutineScope()
    // 防重复：避免连续动画导致多次回调 onDismiss
    val isHiding = remember { mutableStateOf(false) }

    // The remembered state sits above this return, so it lives on while isVisible is false and the
    // effect below starts again each time the sheet reappears.
    if (!sheet.isVisible) return

    // 打开：进入组合后展开 BottomSheet
    LaunchedEffect(Unit) {
        // Keyed on Unit, so later recompositions with a new title or content do not replay the
        // show animation while the sheet stays visible.
        sheetState.show()
    }

    // 隐藏：仅在 sheetState.isVisible 且未处于隐藏过程中时拦截系统返回
    BackHandler(enabled = sheetState.isVisible && !isHiding.value) {
        // While this handler is disabled, either during a hide or before the sheet counts as
        // visible, back presses go to the next enabled handler further out.
        requestDismiss(
            sheetState = sheetState,
            onDismiss = onDismiss,
            coroutineScope = coroutineScope,
            isHiding = isHiding,
        )
    }

    // onDismissRequest fires for scrim taps and drags, and goes through the same guard as the
    // other close paths.
    ModalBottomSheet(
        onDismissRequest = {
            requestDismiss(
                sheetState = sheetState,
                onDismiss = onDismiss,
                coroutineScope = coroutineScope,
                isHiding = isHiding,
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = Color.White,
        scrimColor = Color.Black.copy(alpha = 0.4f),
        dragHandle = null,
        // 去掉 ModalBottomSheet 的 contentWindowInsets padding
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // 面板最小高度 260dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 260.dp),
        ) {
            // 标题行：左侧占位与关闭按钮同宽，标题居中
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The same 36dp width as the close icon keeps the weighted title centred across
                // the full row.
                Spacer(modifier = Modifier.width(36.dp))

                // weight(1f) gives the title whatever width the two 36dp ends leave. A long title
                // wraps inside that width instead of pushing the close icon off the row.
                Text(
                    text = sheet.title,
                    modifier = Modifier
                        .weight(1f),
                    fontSize = 17.sp,
                    color = "#191C27".parseArgbColor(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )

                // padding comes after safeClickable, so the tap area is the full 36x16 box while
                // the image is drawn in 16x16 (36 - 2 * 10).
                Icon(
                    painter = painterResource(id = R.drawable.icon_black_rect_close),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .size(width = 36.dp, height = 16.dp)
                        .safeClickable {
                            requestDismiss(
                                sheetState = sheetState,
                                onDismiss = onDismiss,
                                coroutineScope = coroutineScope,
                                isHiding = isHiding,
                            )
                        }
                        .padding(horizontal = 10.dp),
                    tint = Color.Unspecified,
                )
            }

            // 正文区域
            Text(
                text = sheet.content,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 20.dp),
                fontSize = 14.sp,
                color = "#5A6073".parseArgbColor(),
                lineHeight = 20.sp,
            )

            // Together with the text's 20dp bottom padding, this leaves 40dp below the body text.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * The shared close path for back, scrim or drag, and the close icon. It returns at once; the hide
 * runs in coroutineScope and onDismiss comes after it. For example, a back press sets isHiding, a
 * close-icon tap during the animation returns at the first check, and onDismiss runs exactly once
 * when hide() finishes.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun requestDismiss(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    coroutineScope: CoroutineScope,
    isHiding: MutableState<Boolean>,
) {
    // A hide animation is already running and its finally block will call onDismiss, so a second
    // request from back, scrim or the close button is dropped.
    if (isHiding.value) return
    // The sheet is already fully hidden, so onDismiss runs at once without starting an animation
    // or setting the flag.
    if (!sheetState.isVisible && sheetState.currentValue == SheetValue.Hidden) {
        onDismiss()
        return
    }

    // The flag is set before launch, so a second call in the same frame already sees it. Setting
    // it inside the coroutine would leave a gap before the coroutine starts.
    isHiding.value = true
    // finally resets the flag and calls onDismiss even if hide() is cancelled, for example when
    // the scope leaves composition, so the caller still hides the sheet.
    coroutineScope.launch {
        try {
            // 等待隐藏动画结束
            sheetState.hide()
        } finally {
            // isHiding is remembered above the isVisible return and so outlives a hidden sheet.
            // Clearing it here is what lets the next appearance of the sheet be closed again.
            isHiding.value = false
            onDismiss()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun RuleSheetShortPreview() {
    // The one-line body is far shorter than the Column's 260dp minimum height, so that minimum,
    // not the text, sets the panel height in this preview.
    RuleSheet(
        sheet = RuleSheetUiModel(
            isVisible = true,
            title = "单店合同人驻店经营规则",
            content = "1、周六、日在店（自动识别）≥3次",
        ),
        onDismiss = {},
    )
}
