/*
 * Draws one attendance shift as a bordered white card with an optional title tag, a left column of
 * scheduled start and end times, and a right column of two punch rows split by a divider.
 * AttendanceShiftCard builds the layout and passes each time label to ShiftTimeText or
 * PlaceHolderText and each punch to PunchRow. PunchRow takes its two colors from punchColors by
 * punch status. The preview feeds in a sample shift with one normal and one early-leave punch.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendancePunchStatus
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendancePunchUiModel
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceShiftUiModel

@Composable
fun AttendanceShiftCard(
    shift: AttendanceShiftUiModel,
    modifier: Modifier = Modifier
) {
    // One shape serves both border and background so the fill has the same rounded corners as the
    // outline. Border comes first in the chain, so it is drawn over the white fill that follows.
    // Padding comes last, so it sits inside both.
    val shape = RoundedCornerShape(2.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 0.5.dp,
                color = Color(0xFFE8E8E8),
                shape = shape
            )
            .background(
                color = Color.White,
                shape = shape
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // A blank title drops the tag, but the spacer below still runs, so the card then starts
        // with 8dp of empty space.
        if (shift.titleText.isNotBlank()) {
            Box(
                modifier = Modifier
                    .background(
                        color = "#0D091E76".parseArgbColor(),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(
                    text = shift.titleText,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    color = "#5A6073".parseArgbColor()
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // IntrinsicSize.Min makes the row as tall as its tallest child needs. That lets the time
        // column's fillMaxHeight match the punch column's height, and SpaceBetween then pins the
        // start time to the top and the end time to the bottom.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 30dp connector line is only drawn under a real start time. For example, with
                // startTime blank and endTime "18:00", the column holds invisible placeholder text
                // at the top and "18:00" at the bottom, with no line between them.
                if (shift.startTime.isNotBlank()) {
                    ShiftTimeText(text = shift.startTime)
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(30.dp)
                            .background("#E8EBF3".parseArgbColor())
                    )
                } else {
                    PlaceHolderText("09:00")
                }
                if (shift.endTime.isNotBlank()) {
                    ShiftTimeText(text = shift.endTime)
                } else {
                    PlaceHolderText("18:00")
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // This column is measured after the time column and spacer, so fillMaxWidth gives it
            // whatever width is left in the row.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The start punch sits above the divider and the end punch below it, matching the
                // start and end times on the left.
                PunchRow(punch = shift.startPunch)
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = Color(0xFFE8E8E8)
                )
                PunchRow(punch = shift.endPunch)
            }
        }
    }
}

/**
 * Uses the same size, weight and line height as PlaceHolderText, so a real time and a placeholder
 * take up equal space.
 */
@Composable
private fun ShiftTimeText(
    text: String
) {
    Text(
        text = text,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 14.sp,
        color = "#191C27".parseArgbColor()
    )
}

// Invisible text that reserves the space of a missing shift time.
@Composable
private fun PlaceHolderText(
    text: String
) {
    Text(
        text = text,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 14.sp,
        color = Color.Transparent
    )
}

@Composable
private fun PunchRow(
    punch: AttendancePunchUiModel
) {
    // The first color tints the punch type label; the second tints both the status and the punch
    // time.
    val (typeColor, statusColor) = punchColors(punch.status)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = punch.typeText,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 12.sp,
            color = typeColor
        )
        Spacer(modifier = Modifier.size(2.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = punch.statusText,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                color = statusColor
            )
            // The punch time is wrapped in full-width parentheses right after the status with no
            // gap. An empty punchTimeText still shows the empty brackets.
            Text(
                text = "（${punch.punchTimeText}）",
                fontSize = 12.sp,
                lineHeight = 12.sp,
                color = statusColor
            )
        }
    }
}

/**
 * NORMAL is the only status that uses two different colors, dark type over grey status. LATE and
 * EARLY_LEAVE both use one red for both parts, and MISSING uses one orange for both. The when has
 * no else branch, so a new status value needs its own branch here.
 */
private fun punchColors(status: AttendancePunchStatus): Pair<Color, Color> {
    return when (status) {
        AttendancePunchStatus.NORMAL ->
            "#191C27".parseArgbColor() to "#5A6073".parseArgbColor()
        AttendancePunchStatus.LATE ->
            "#FC3F41".parseArgbColor() to "#FC3F41".parseArgbColor()
        AttendancePunchStatus.EARLY_LEAVE ->
            "#FC3F41".parseArgbColor() to "#FC3F41".parseArgbColor()
        AttendancePunchStatus.MISSING ->
            "#FF9F00".parseArgbColor() to "#FF9F00".parseArgbColor()
    }
}

/**
 * Shows a filled-in card with every optional field present, so the placeholder and blank-title
 * paths are not shown.
 */
@Preview(showBackground = true)
@Composable
private fun AttendanceShiftCardPreview() {
    AttendanceShiftCard(
        shift = AttendanceShiftUiModel(
            titleText = "早班：09:00-18:00",
            startTime = "09:00",
            endTime = "18:00",
            startPunch = AttendancePunchUiModel(
                typeText = "上班",
                statusText = "正常",
                punchTimeText = "08:44",
                status = AttendancePunchStatus.NORMAL
            ),
            endPunch = AttendancePunchUiModel(
                typeText = "下班",
                statusText = "早退",
                punchTimeText = "17:58",
                status = AttendancePunchStatus.EARLY_LEAVE
            )
        ),
        modifier = Modifier.padding(12.dp)
    )
}
