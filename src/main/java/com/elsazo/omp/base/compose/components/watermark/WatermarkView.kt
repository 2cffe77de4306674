/*
 * Overlays any content with faint text repeated in a rotated, staggered grid, drawn on a Compose
 * Canvas. WatermarkContainer stacks the caller's content and, when the text is non-empty, a
 * full-size WatermarkView inside a Box. WatermarkView passes its DrawScope and a remembered
 * TextMeasurer through drawWatermarkOnCanvas to drawWatermarkTiles. That function measures the
 * text once, rotates the canvas about its centre, draws every tile, and then restores the canvas
 * state. The preview functions render sample sizes, angles and colours.
 */
package com.elsazo.omp.base.compose.components.watermark

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 水印组件容器
 * 包装任意内容并在其上方显示水印
 *
 * @param watermarkText 要显示的水印文字，为空 字符串时不显示水印
 * @param modifier 修饰符
 * @param content 要显示的内容
 */
@Composable
fun WatermarkContainer(
    watermarkText: String = "",
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Box draws its children in order, so the watermark emitted after content() is painted above
    // it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // 实际内容
        content()

        // 水印层，绘制在内容之上
        if (watermarkText.isNotEmpty()) {
            WatermarkView(
                modifier = Modifier.fillMaxSize(),
                watermarkText = watermarkText,
            )
        }
    }
}

private fun drawWatermarkOnCanvas(
    drawScope: DrawScope,
    textMeasurer: TextMeasurer,
    watermarkText: String,
    textColor: Color,
    fontSize: Int,
    rotationDegrees: Float,
) {
    // 将循环平铺的绘制逻辑拆分到独立函数
    drawWatermarkTiles(drawScope, textMeasurer, watermarkText, textColor, fontSize, rotationDegrees)
}

/**
 * 在画布上循环平铺绘制水印文字
 */
private fun drawWatermarkTiles(
    drawScope: DrawScope,
    textMeasurer: TextMeasurer,
    watermarkText: String,
    textColor: Color,
    fontSize: Int,
    rotationDegrees: Float,
) {
    val canvasWidth = drawScope.size.width
    val canvasHeight = drawScope.size.height

    // A canvas with no width or height draws nothing.
    if (canvasWidth <= 0 || canvasHeight <= 0) return

    val textStyle = TextStyle(color = textColor, fontSize = fontSize.sp, fontWeight = FontWeight.Normal)
    // softWrap = false keeps the text on one line, so its width is the full string length. The
    // single layout result is reused for every tile.
    val textLayoutResult = textMeasurer.measure(text = watermarkText, style = textStyle, softWrap = false)

    val textWidth = textLayoutResult.size.width.toFloat()
    val textHeight = textLayoutResult.size.height.toFloat()

    // This guard also stops the loops below from running forever, because the step sizes come from
    // the text size and would be zero.
    if (textWidth <= 0 || textHeight <= 0) return

    val centerX = drawScope.center.x
    val centerY = drawScope.center.y
    val drawContext = drawScope.drawContext
    val originalSize = drawContext.size

    // The save here pairs with the restore in finally, so the rotation is undone even if a draw
    // call throws.
    drawContext.canvas.save()

    try {
        // Rotating about the centre keeps the middle of the grid over the middle of the view.
        drawContext.transform.rotate(rotationDegrees, Offset(centerX, centerY))
        // 每列水印的水平间隔为文字宽度的 2.5 倍，每行水印的垂直间隔为文字高度的 5 倍
        val itemWidth = textWidth * 2.5f
        val itemHeight = textHeight * 5f

        // 旋转后仍需铺满画布，因此绘制范围向四周各扩展半个画布
        var y = -canvasHeight * 0.5f
        var row = 0
        // For example, a 640 px high canvas with 20 px text gives an itemHeight of 100. The rows
        // then start at -320, -220 and so on up to 880, which makes 13 rows.
        while (y < canvasHeight * 1.5f) {
            // 奇数行错开半个间隔
            var x = -canvasWidth * 0.5f + (row % 2) * itemWidth / 2
            while (x < canvasWidth * 1.5f) {
                drawScope.drawText(textLayoutResult = textLayoutResult, topLeft = Offset(x, y))
                x += itemWidth
            }
            y += itemHeight
            row++
        }
    } finally {
        drawContext.canvas.restore()
        // The drawContext size is set back to the value read before drawing.
        drawContext.size = originalSize
    }
}

/**
 *
 * @param watermarkText 要显示的水印文字
 * @param textColor 文字颜色
 * @param fontSize 文字大小
 * @param rotationDegrees 旋转角度
 */
@Composable
fun WatermarkView(
    modifier: Modifier = Modifier,
    watermarkText: String = "",
    textColor: Color = Color(0x50AEAEAE),
    fontSize: Int = 13,
    rotationDegrees: Float = -30f
) {
    // The measurer is remembered across recompositions, so it is not recreated on every frame.
    val textMeasurer = rememberTextMeasurer()

    // Empty text emits no Canvas at all, matching the check in WatermarkContainer.
    if (watermarkText.isNotEmpty()) {
        Canvas(modifier = modifier.fillMaxSize()) {
            drawWatermarkOnCanvas(
                drawScope = this,
                textMeasurer = textMeasurer,
                watermarkText = watermarkText,
                textColor = textColor,
                fontSize = fontSize,
                rotationDegrees = rotationDegrees,
            )
        }
    }
}

// ========== 预览组 ==========

@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
private fun WatermarkViewPreview() {
    // This preview uses the default colour, a 13 sp font size and a -30° angle on a portrait
    // screen.
    WatermarkView(modifier = Modifier.fillMaxSize(), watermarkText = "acmeapp内部使用")
}

@Preview(name = "横向预览", showBackground = true, widthDp = 360, heightDp = 200)
@Composable
private fun WatermarkViewLandscapePreview() {
    WatermarkView(modifier = Modifier.fillMaxSize(), watermarkText = "横向布局测试", fontSize = 12)
}

@Preview(name = "小尺寸预览", showBackground = true, widthDp = 200, heightDp = 300)
@Composable
private fun WatermarkViewSmallPreview() {
    WatermarkView(
        modifier = Modifier.fillMaxSize(),
        watermarkText = "测试水印",
        fontSize = 10,
        rotationDegrees = -45f,
        textColor = Color(0x80FF0000)
    )
}

@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
private fun WatermarkContainerPreview() {
    WatermarkContainer(
        modifier = Modifier
            .fillMaxSize(),
        watermarkText = "公司机密信息"
    ) {
        // This sample content sits under the watermark, which is drawn over it.
        Column(modifier = Modifier.fillMaxSize()) {
            Text(
                text = "主要内容区域",
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "这里是页面的主要内容，水印会显示在背景中",
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
