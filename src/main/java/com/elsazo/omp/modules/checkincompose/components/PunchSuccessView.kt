/*
 * Draws a full-screen white result page after a punch: title, time and description stacked in the
 * centre, then a confirm button. It holds no state of its own. The caller supplies all the texts
 * through info and decides in onConfirm how the page goes away.
 */
package com.elsazo.omp.modules.checkincompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.modules.checkincompose.model.PunchSuccessInfoUiModel

/** 打卡成功界面：标题、打卡时间、说明，确认后关闭 */
@Composable
fun PunchSuccessView(info: PunchSuccessInfoUiModel, onConfirm: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its settings apply before fillMaxSize, the white
    // background and the 24dp padding. spacedBy with CenterVertically keeps 12dp gaps between
    // items and centres the group when there is spare height.
    Column(
        modifier = modifier.fillMaxSize().background(Color.White).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = info.title, color = "#191C27".parseArgbColor(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(text = info.time, color = "#191C27".parseArgbColor(), fontSize = 28.sp)
        Text(text = info.describe, color = "#5A6073".parseArgbColor(), fontSize = 14.sp)
        // The button only forwards the tap. This view never hides or removes itself.
        Button(onClick = onConfirm) { Text(text = "确定") }
    }
}
