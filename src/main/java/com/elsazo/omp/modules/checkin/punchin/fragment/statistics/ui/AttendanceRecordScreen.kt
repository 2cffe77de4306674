/*
 * Draws an attendance-record page entirely from one AttendanceRecordUiState: a title bar, a white
 * header with shop code and employee, then a filter bar over a list of day cards.
 * AttendanceRecordScreen chooses one of three body states (initial loading, no employee, records)
 * and passes slices of the state down to the private ShopRow, EmployeeRow, FilterBar and
 * AttendanceRecordList, which nests AttendanceDayCard and AttendanceShiftCard. Clicks go back up
 * only through the three callbacks, and the date and employee rows drop taps that come within 500
 * ms of the last accepted one. Nothing here loads data or changes the state, so every refresh has
 * to arrive as a new uiState.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsazo.omp.R
import com.elsazo.omp.base.compose.components.empty.EmptyState
import com.elsazo.omp.base.compose.components.empty.EmptyView
import com.elsazo.omp.base.compose.components.image.ImageConfig
import com.elsazo.omp.base.compose.components.image.ImageView
import com.elsazo.omp.base.compose.components.loading.LoadingView
import com.elsazo.omp.base.compose.components.title.TitleView
import com.elsazo.omp.base.compose.components.title.TitleViewState
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.components.AttendanceShiftCard
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceDayUiModel
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceEmployeeUiModel
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendancePunchStatus
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendancePunchUiModel
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceRecordUiState
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceShiftUiModel

/**
 * One white card per day: the date heading, then every shift card, spaced 12 dp apart.
 */
@Composable
private fun AttendanceDayCard(day: AttendanceDayUiModel) {
    // The background is applied before the padding, so the white rounded fill also covers the 12dp
    // inset. The 12dp spacedBy gap also sits between the date heading and the first shift card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(2.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // day.date is shown exactly as given. No date parsing or formatting happens in this file.
        Text(
            text = day.date,
            color = "#191C27".parseArgbColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // Shifts are composed eagerly in list order; only whole days are lazy.
        day.shifts.forEach { shift ->
            AttendanceShiftCard(shift)
        }
    }
}

/**
 * Called only from the branch where days is non-empty, so an empty list never reaches it.
 * contentType returns null for every item, so all day cards count as one kind of item when the
 * lazy list reuses them.
 */
@Composable
private fun AttendanceRecordList(
    days: List<AttendanceDayUiModel>
) {
    // Bottom padding is the navigation bar inset plus 12 dp, so the last card can scroll clear of
    // the system bar. Top padding is a fixed 12 dp.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        contentPadding = WindowInsets.navigationBars
            .only(WindowInsetsSides.Bottom)
            .add(WindowInsets(top = 12.dp, bottom = 12.dp))
            .asPaddingValues(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Dates can repeat across items (the preview has two days with the same date), so the
        // index is appended to keep every key unique; LazyColumn rejects duplicate keys.
        itemsIndexed(
            items = days,
            key = { index, item -> "${item.date}_$index" },
            contentType = { _, _ -> null }
        ) { _, item ->
            AttendanceDayCard(item)
        }
    }
}

/**
 * Stateless screen: everything shown comes from uiState, and user actions go out through the three
 * callbacks.
 */
@Composable
fun AttendanceRecordScreen(
    uiState: AttendanceRecordUiState,
    onBackClick: () -> Unit,
    onDateClick: () -> Unit,
    onEmployeeClick: () -> Unit,
) {
    // A blank employeeId is treated as having no employee. It gates both the employee row and the
    // whole record area below.
    val hasEmployeeInfo = uiState.employee.employeeId.isNotBlank()
    // Fixed vertical stack of title, header and a weighted body box. Only the list inside the body
    // scrolls, so the title and header stay in place while records move.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background("#F3F4FA".parseArgbColor())
    ) {
        // Copying onBackClick into the title state means the passed callback always replaces any
        // handler already in titleState.
        TitleView(
            state = uiState.titleState.copy(onBackClick = onBackClick),
        )
        // This header is outside the loading and employee checks, so the shop row still shows
        // during initial loading and when no employee is found. If shopCode is blank and the
        // employee row is hidden, the column still lays out as a white strip 24dp tall from its
        // vertical padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // ShopRow checks for a blank code itself, so the call needs no guard here.
            ShopRow(shopCode = uiState.shopCode)
            // The spacer sits inside this check, so with no employee row there is no stray 12 dp
            // gap under the shop row.
            if (!uiState.isInitialLoading && hasEmployeeInfo) {
                Spacer(modifier = Modifier.height(12.dp))
                // canSelectEmployee is passed straight through. The screen uses it nowhere else;
                // EmployeeRow alone decides the click handling and the arrow from it.
                EmployeeRow(
                    employee = uiState.employee,
                    canSelectEmployee = uiState.canSelectEmployee,
                    onEmployeeClick = onEmployeeClick
                )
            }
        }
        // weight(1f) makes this box take all height left under the title and header, which gives
        // the inner list a bounded height to scroll in.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Order matters: initial loading wins over the missing-employee check, so the failure
            // view never flashes before the first load completes.
            when {
                // Initial loading replaces the whole body area, filter bar included, not just the
                // list.
                uiState.isInitialLoading -> {
                    // The empty clickable with a null indication takes every tap on the body
                    // without a ripple while the first load runs. Its background is the same
                    // colour as the page behind it.
                    LoadingView(
                        modifier = Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null) {},
                        isVisible = true,
                        backgroundColor = "#F3F4FA".parseArgbColor()
                    )
                }
                // Reached once initial loading is over and employeeId is still blank. In that case
                // the filter bar and record list are not composed at all.
                !hasEmployeeInfo -> {
                    // EmptyState.Failed is used even when errorMessage is null or blank and the
                    // fixed text shows. No backgroundColor is passed, unlike the empty-record view
                    // further down, so EmptyView's own default applies.
                    EmptyView(
                        modifier = Modifier.fillMaxSize(),
                        emptyState = EmptyState.Failed,
                        text = uiState.errorMessage?.takeIf { it.isNotBlank() } ?: "暂无员工信息"
                    )
                }
                else -> {
                    // The filter bar sits above the weighted list box and does not scroll with the
                    // records.
                    Column(modifier = Modifier.fillMaxSize()) {
                        // recordCount is displayed as given and is not computed from days, so the
                        // two can disagree. For example, the preview passes 12 with only two day
                        // entries, and the bar reads 12 records.
                        FilterBar(
                            yearMonthText = uiState.yearMonthText,
                            recordCount = uiState.recordCount,
                            onDateClick = onDateClick
                        )
                        // Takes the height left under the filter bar, so the list or empty view
                        // fills the rest of the screen.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        ) {
                            // Rows stay visible whenever days is non-empty, even while a reload
                            // runs. With no days and isRecordLoading true, neither branch matches
                            // and only the loading overlay below is shown.
                            when {
                                uiState.days.isNotEmpty() -> {
                                    AttendanceRecordList(days = uiState.days)
                                }
                                // The empty view appears only once loading has finished with no
                                // days. A non-blank errorMessage replaces the default text.
                                !uiState.isRecordLoading -> {
                                    EmptyView(
                                        modifier = Modifier.fillMaxSize(),
                                        emptyState = EmptyState.Failed,
                                        text = uiState.errorMessage?.takeIf { it.isNotBlank() } ?: "暂无考勤记录",
                                        backgroundColor = "#F3F4FA".parseArgbColor()
                                    )
                                }
                            }
                            // Drawn after the list or empty view so it stacks on top of them. The
                            // transparent background keeps existing rows visible during a reload,
                            // while the empty clickable blocks taps on them.
                            LoadingView(
                                modifier = Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null) {},
                                isVisible = uiState.isRecordLoading,
                                backgroundColor = Color.Transparent
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The left part is the tappable month selector and the right part is the record count. Only the
 * selector has click handling; the count text and the gap between them do not react to taps.
 */
@Composable
private fun FilterBar(
    yearMonthText: String,
    recordCount: Int,
    onDateClick: () -> Unit,
) {
    // The top padding is 24dp and the bottom is 0dp, so the list's own 12dp top content padding is
    // the only gap between this bar and the first card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // composed gives each use of this modifier its own lastClickTime. Because it starts at 0,
        // the first tap always passes. Only accepted taps move the window: taps at 1000 and 1400
        // ms fire once, and a tap at 1600 fires again (600 > 500). indication = null removes the
        // press ripple.
        Row(
            modifier = Modifier.composed {
                // Ignores taps that come within 500 ms of the last accepted one
                var lastClickTime by remember { mutableStateOf(0L) }
                // clickable is called inside composed on the modifier's receiver, so it chains
                // onto this Row's modifier, and the tap area is the text plus arrow only.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime > 500) {
                            lastClickTime = currentTimeMillis
                            // Runs only when the tap passes the 500 ms window, after lastClickTime
                            // has already been moved to this tap.
                            onDateClick()
                        }
                    }
                )
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // yearMonthText is shown as given. The screen never builds it from a date.
            Text(
                text = yearMonthText,
                color = "#191C27".parseArgbColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.size(4.dp))
            // With a null contentDescription the arrow is not announced by accessibility services,
            // so only the month text is read out.
            Image(
                painter = painterResource(id = R.drawable.icon_down_arrow_black),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
        // Pushes the record count to the far end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // Only the number is put into the fixed template, so a count of 0 still shows the full
        // sentence with 0.
        Text(
            text = "共${recordCount}条记录",
            color = "#7C8AA1".parseArgbColor(),
            fontSize = 12.sp
        )
    }
}

/**
 * Shows the shop code in a tinted, rounded box that spans the full header width.
 */
@Composable
private fun ShopRow(shopCode: String) {
    // A blank shop code renders nothing. The header column then holds only the employee row.
    if (shopCode.isBlank()) return
    // The background comes before the padding, so the tint also fills the 12dp inset around the
    // text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background("#269ea5bb".parseArgbColor(), RoundedCornerShape(2.dp))
            .padding(12.dp)
    ) {
        // No maxLines is set, so a long shop code wraps onto more lines instead of being cut off.
        Text(
            text = shopCode,
            color = "#191C27".parseArgbColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Reached only after initial loading, with a non-blank employeeId. employeeName is shown as given
 * even if it is blank, but a blank tag hides the chip.
 */
@Composable
private fun EmployeeRow(
    employee: AttendanceEmployeeUiModel,
    canSelectEmployee: Boolean,
    onEmployeeClick: () -> Unit,
) {
    // fillMaxWidth comes before the then call, so when the row is selectable the whole header
    // width, including the weighted gap, takes taps, not just the avatar and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background("#FFFFFF".parseArgbColor())
            .then(
                if (canSelectEmployee) {
                    // The row is clickable only when canSelectEmployee is true; otherwise a plain
                    // Modifier adds no click handling. The trailing arrow follows the same flag.
                    Modifier.composed {
                        // Ignores taps that come within 500 ms of the last accepted one
                        var lastClickTime by remember { mutableStateOf(0L) }
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - lastClickTime > 500) {
                                    lastClickTime = currentTimeMillis
                                    onEmployeeClick()
                                }
                            }
                        )
                    }
                } else {
                    Modifier
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip comes before background so both the fill and the avatar image are cut to a circle.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background("#F3F4FA".parseArgbColor())
        ) {
            // A null or blank avatarUrl uses the local default portrait. Otherwise the same
            // drawable serves as both placeholder and error fallback, so a failed load looks the
            // same as no avatar.
            if (employee.avatarUrl.isNullOrBlank()) {
                // Local drawable only, with no network request. The null-or-blank check above
                // routes every missing avatar here.
                Image(
                    painter = painterResource(id = R.drawable.icon_default_portrait),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                // avatarUrl is known to be non-null and non-blank in this branch, because the
                // check above took the null and blank cases.
                ImageView(
                    imageUrl = employee.avatarUrl,
                    modifier = Modifier.fillMaxSize(),
                    config = ImageConfig(
                        placeholderResId = R.drawable.icon_default_portrait,
                        errorResId = R.drawable.icon_default_portrait,
                    )
                )
            }
        }
        Spacer(modifier = Modifier.size(12.dp))
        Column {
            // lineHeight equals fontSize, so the name takes a tight single-line height with no
            // extra leading, which keeps the name and tag chip close together.
            Text(
                text = employee.employeeName,
                color = "#191C27".parseArgbColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 14.sp
            )
            // A blank tag hides both the chip and its spacer, leaving just the name next to the
            // avatar.
            if (employee.tag.isNotBlank()) {
                Spacer(modifier = Modifier.size(4.dp))
                // The Box has no size of its own, so the chip width follows the tag text plus 8dp
                // on each side.
                Box(
                    modifier = Modifier
                        .background("#0d091e76".parseArgbColor(), RoundedCornerShape(2.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = employee.tag,
                        color = "#191C27".parseArgbColor(),
                        fontSize = 12.sp,
                        lineHeight = 12.sp
                    )
                }
            }
        }
        // Pushes the arrow to the row's end. When canSelectEmployee is false, it simply leaves
        // empty space after the name.
        Spacer(modifier = Modifier.weight(1f))
        if (canSelectEmployee) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
            // current content colour.
            Icon(
                painter = painterResource(id = R.drawable.icon_arrow_right_gray),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * The two days share one date on purpose here, which exercises the index suffix in the list keys.
 */
@Preview(showBackground = true)
@Composable
private fun AttendanceRecordScreenPreview() {
    // employeeId "1" is non-blank, so the preview passes the employee check. The shown body still
    // depends on whatever loading flags the state defaults to.
    AttendanceRecordScreen(
        uiState = AttendanceRecordUiState(
            titleState = TitleViewState(title = "打卡记录"),
            shopCode = "901234",
            employee = AttendanceEmployeeUiModel(employeeId = "1", employeeName = "陈晓", tag = "本人"),
            canSelectEmployee = true,
            yearMonthText = "2026.03",
            recordCount = 12,
            days = listOf(
                AttendanceDayUiModel(
                    date = "2026.03.31",
                    shifts = listOf(
                        AttendanceShiftUiModel(
                            titleText = "休息",
                            startTime = "",
                            endTime = "",
                            startPunch = AttendancePunchUiModel("上班", "正常", "09:44", AttendancePunchStatus.NORMAL),
                            endPunch = AttendancePunchUiModel("下班", "正常", "17:58", AttendancePunchStatus.NORMAL)
                        ),
                        AttendanceShiftUiModel(
                            titleText = "早班：09:00-18:00",
                            startTime = "09:00",
                            endTime = "18:00",
                            startPunch = AttendancePunchUiModel("上班", "迟到", "09:44", AttendancePunchStatus.LATE),
                            endPunch = AttendancePunchUiModel("下班", "早退", "17:58", AttendancePunchStatus.EARLY_LEAVE)
                        ),
                        AttendanceShiftUiModel(
                            titleText = "晚班：12:00-20:00",
                            startTime = "12:00",
                            endTime = "20:00",
                            startPunch = AttendancePunchUiModel("上班", "正常", "12:00", AttendancePunchStatus.NORMAL),
                            endPunch = AttendancePunchUiModel("下班", "缺卡", "--", AttendancePunchStatus.MISSING)
                        )
                    )
                ),
                AttendanceDayUiModel(
                    date = "2026.03.31",
                    shifts = listOf(
                        AttendanceShiftUiModel(
                            titleText = "休息",
                            startTime = "",
                            endTime = "",
                            startPunch = AttendancePunchUiModel("上班", "正常", "09:44", AttendancePunchStatus.NORMAL),
                            endPunch = AttendancePunchUiModel("下班", "正常", "17:58", AttendancePunchStatus.NORMAL)
                        ),
                        AttendanceShiftUiModel(
                            titleText = "早班：09:00-18:00",
                            startTime = "09:00",
                            endTime = "18:00",
                            startPunch = AttendancePunchUiModel("上班", "迟到", "09:44", AttendancePunchStatus.LATE),
                            endPunch = AttendancePunchUiModel("下班", "早退", "17:58", AttendancePunchStatus.EARLY_LEAVE)
                        ),
                        AttendanceShiftUiModel(
                            titleText = "晚班：12:00-20:00",
                            startTime = "12:00",
                            endTime = "20:00",
                            startPunch = AttendancePunchUiModel("上班", "正常", "12:00", AttendancePunchStatus.NORMAL),
                            endPunch = AttendancePunchUiModel("下班", "缺卡", "--", AttendancePunchStatus.MISSING)
                        )
                    )
                )
            )
        ),
        onBackClick = {},
        onDateClick = {},
        onEmployeeClick = {}
    )
}
