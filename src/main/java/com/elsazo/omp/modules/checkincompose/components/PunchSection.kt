/*
 * Draws the check-in card: a date header, a round punch button showing the punch type and a live
 * clock, a location line and a tappable rule link. PunchSection owns a one-second ticker that
 * reads server time and passes it down, so the clock and date come from ServerTime rather than the
 * device clock. The rest comes from PunchInfoUiModel. The three callbacks let the caller handle
 * punching, location refresh and opening the rules. Private helpers map the location state to an
 * icon and a text, and build the date string.
 */
package com.elsazo.omp.modules.checkincompose.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.modules.checkincompose.model.LocationFailReason
import com.elsazo.omp.modules.checkincompose.model.LocationState
import com.elsazo.omp.modules.checkincompose.model.PunchInfoUiModel
import com.elsazo.omp.network.ServerTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun PunchSection(
    modifier: Modifier = Modifier,
    data: PunchInfoUiModel,
    onPunchClick: () -> Unit,
    onLocationRefresh: () -> Unit,
    onRuleClick: () -> Unit
) {
    // 实时时间
    var currentTime by remember { mutableLongStateOf(ServerTime.getServerTimeMillis()) }
    // Keyed on Unit, so the loop starts once when the section enters composition and is cancelled
    // when it leaves. It is not restarted on recomposition or when data changes.
    LaunchedEffect(Unit) {
        while (isActive) {
            // Writing this state recomposes PunchSection each second, because the value is read
            // here to pass to PunchCircle. The date header is also rebuilt on every tick.
            currentTime = ServerTime.getServerTimeMillis()
            delay(1000)
        }
    }

    // The 80 dp bottom padding is much larger than the top padding. Space below the rule link is
    // reserved inside the white background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 35.dp, top = 20.dp, end = 35.dp, bottom = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 日期
        Text(
            text = getDateHeader(),
            color = "#5A6073".parseArgbColor(),
            fontSize = 13.sp
        )

        // The spacers fix the vertical rhythm: 50 dp before the circle, 24 dp before the location
        // line and 12 dp before the rule link.
        Spacer(modifier = Modifier.height(50.dp))

        // 打卡圆圈
        PunchCircle(
            punchType = data.punchType,
            canPunch = data.canPunch,
            currentTime = currentTime,
            onClick = onPunchClick
        )

        Spacer(modifier = Modifier.height(24.dp))

        // 定位信息
        LocationInfo(
            state = data.locationState,
            reason = data.locationFailReason,
            address = data.address,
            onRefresh = onLocationRefresh
        )

        Spacer(modifier = Modifier.height(12.dp))

        // 打卡规则
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable(onClick = onRuleClick),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The rule text and arrow are centred as a pair with 4 dp between them. The whole
            // full-width row is the click target, not just the text.
            Text(
                text = data.ruleText,
                color = "#9BA3B2".parseArgbColor(),
                fontSize = 12.sp
            )
            // Color.Unspecified keeps the drawable's own colours instead of the default content
            // tint.
            Icon(
                painter = painterResource(R.drawable.icon_arrow_9ba3b2),
                contentDescription = "规则",
                modifier = Modifier.size(6.dp, 10.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * 打卡圆圈 (按钮样式)
 */
@Composable
private fun PunchCircle(
    punchType: String,
    canPunch: Boolean,
    currentTime: Long,
    onClick: () -> Unit
) {
    // Only the background artwork changes with canPunch. The label and clock stay white in both
    // states.
    val circleIcon = if (canPunch) {
        R.drawable.punch_in_location_enable
    } else {
        R.drawable.punch_in_location_disable
    }

    // When canPunch is false, no click modifier is attached at all. Taps on a disabled circle do
    // nothing rather than reaching onClick.
    Box(
        modifier = Modifier
            .size(160.dp)
            .then(
                if (canPunch) Modifier.safeClickable(onClick = onClick) else Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        // 背景图
        Image(
            painter = painterResource(id = circleIcon),
            contentDescription = "打卡按钮",
            modifier = Modifier.size(160.dp),
            contentScale = ContentScale.FillBounds
        )

        // Stacked over the 160 dp image and centred by the Box: the punch type above, the ticking
        // time below, 4 dp apart.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = punchType,
                color = "#FFFFFF".parseArgbColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // formatTimestamp is called on a String, so the millisecond value is turned to text
            // first. The clock shows hours, minutes and seconds, which change with each tick from
            // PunchSection.
            Text(
                text = currentTime.toString().formatTimestamp("HH:mm:ss"),
                color = "#FFFFFF".parseArgbColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * 定位信息
 */
@Composable
private fun LocationInfo(
    state: LocationState,
    reason: LocationFailReason?,
    address: String,
    onRefresh: () -> Unit
) {
    // 加载动画
    val infiniteTransition = rememberInfiniteTransition(label = "rotation")
    // The transition runs continuously, from 0 to 360 degrees each second, then restarts. It is
    // applied to the icon only in LOADING, so other states ignore the value.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )

    // 定位失败时可点击刷新
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (state == LocationState.FAILED) Modifier.safeClickable(onClick = onRefresh) else Modifier
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // LOADING and FAILED share the refresh icon. LOADING spins it, while FAILED shows it still
        // and makes the whole row tappable for onRefresh.
        val icon = getLocationIcon(state)
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "定位图标",
            modifier = Modifier
                .size(16.dp, 18.dp)
                .padding(top = 4.dp, end = 2.dp)
                .then(
                    if (state == LocationState.LOADING)
                        Modifier.rotate(rotation)
                    else Modifier
                ),
            tint = Color.Unspecified
        )
        // Centred text can wrap onto several lines for a long address. The icon's top alignment
        // and 4 dp top padding keep it level with the first line.
        Text(
            text = getLocationText(state, reason, address),
            color = "#5A6073".parseArgbColor(),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * 获取当前日期文本
 */
private fun getDateHeader(): String {
    // Read once per call, separately from the ticker's value, so both parts of the header come
    // from the same instant.
    val timestamp = ServerTime.getServerTimeMillis().toString()
    // The full week-day name, which is trimmed below.
    val weekDay = timestamp.formatTimestamp("EEEE")
    // The quoted part is a literal, so the date ends with 周 and the week-day text is added after
    // it.
    val date = timestamp.formatTimestamp("yyyy.MM.dd '周'")
    // Drops the first two characters of the week-day name and joins the rest directly after 周. The
    // name must be at least two characters long.
    return date + weekDay.substring(2)
}

/**
 * 获取定位图标
 */
private fun getLocationIcon(state: LocationState): Int = when (state) {
    // The when is exhaustive over the three states, so adding a LocationState value will not
    // compile until it gets an icon here.
    LocationState.LOADING, LocationState.FAILED -> R.drawable.icon_refresh
    LocationState.SUCCESS -> R.drawable.icon_location_punch_in
}

/**
 * 获取定位文本
 */
private fun getLocationText(
    state: LocationState,
    reason: LocationFailReason?,
    address: String
): String = when (state) {
    // The address is ignored while loading; it is shown only in SUCCESS.
    LocationState.LOADING -> "获取定位中..."
    // Only the ADDRESS reason gets the longer prompt. Any other reason, or a null one, falls back
    // to the shorter text.
    LocationState.FAILED -> if (reason == LocationFailReason.ADDRESS) "获取定位信息" else "获取定位"
    LocationState.SUCCESS -> address
}

/**
 * Two stacked cards show the main cases: loading with the button disabled and the spinner running,
 * and success with a long address and the button enabled.
 */
@Preview(showBackground = true)
@Composable
fun PunchSectionPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background("#F3F4FA".parseArgbColor()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // 示例 1：加载中定位示例
        PunchSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            data = PunchInfoUiModel(
                date = System.currentTimeMillis(),
                punchType = "到店拍照打卡",
                locationState = LocationState.LOADING,
                canPunch = false,
                ruleText = "单店合同人驻店经营规则"
            ),
            onPunchClick = {},
            onLocationRefresh = {},
            onRuleClick = {}
        )

        // 示例 2：离店状态，定位成功，按钮可点击
        PunchSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            data = PunchInfoUiModel(
                date = System.currentTimeMillis(),
                punchType = "离店拍照打卡",
                locationState = LocationState.SUCCESS,
                address = "河南省郑州市中原区地址地址地址最多就是ER行字最多ER行最多2",
                canPunch = true,
                ruleText = "单店合同入住经营规则"
            ),
            onPunchClick = {},
            onLocationRefresh = {},
            onRuleClick = {}
        )
    }
}
