/*
 * Renders the bottom-sheet style detail card for one store and passes every user action out
 * through a single onIntent callback as a StoreComposeEvent. StoreDetailContent stacks an optional
 * flagship banner over a white rounded panel. The panel holds, in order, the header, status chips,
 * address, contract line, business hours, info tags, a photo row and two action buttons. Callers
 * supply pre-formatted string lists. The hours, info-tag and photo sections emit nothing for an
 * empty list, while the status and contract rows still take up their padding. Expand and collapse
 * for tag grids is left to ExpandableTagGrid; this code supplies only each tag's look and the
 * arrow toggle.
 */
package com.elsazo.omp.modules.store.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import com.elsazo.log.util.orDefault
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.components.ExpandableTagGrid
import com.elsazo.omp.base.compose.extend.parseHexColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.base.compose.util.getString
import com.elsazo.omp.modules.store.model.StoreInfoData

/**
 * Drops null or blank parts and joins regionName and shopAddress with no separator, so region "A区"
 * and address "B1" give "A区B1". If both are null or blank it shows "--". The text wraps to at most
 * two lines and then ellipsizes.
 */
@Composable
private fun AddressSection(store: StoreInfoData, modifier: Modifier = Modifier) {
    val addressText = listOfNotNull(store.regionName, store.shopAddress)
        .filter { it.isNotBlank() }
        .joinToString("")
        .ifBlank { "--" }
    Text(
        text = addressText,
        modifier = modifier,
        fontSize = 13.sp,
        color = "#191C27".parseHexColor(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

/**
 * Lays the items out left to right and wraps them onto new lines. Every item except the first gets
 * a leading divider, so three items read "a | b | c" with no separator at either end. An empty
 * list still occupies the 4dp top and 12dp bottom padding.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ContractInfo(data: List<String>) {
    val textColor = "#5A6073".parseHexColor()

    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        data.forEachIndexed { i, value ->
            InfoItem(
                text = value,
                color = textColor,
                divider = i != 0
            )
        }
    }
}

/**
 * Joins shopCode and shopName with one space, e.g. "901234 示例茶饮西大街店". When both are null or blank
 * the joined list is empty, so "--" is shown.
 */
@Composable
private fun HeaderSection(store: StoreInfoData, onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 20.dp),
        verticalAlignment = Alignment.Top
    ) {
        val name = listOfNotNull(store.shopCode, store.shopName)
            .filter { it.isNotBlank() }
            .joinToString(" ")
            .ifEmpty { "--" }
        // Weight 1f gives the title all the width the close icon does not need, keeping the icon
        // pinned to the right end. A long name wraps instead of pushing the icon out.
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = "#191C27".parseHexColor()
        )
        // The 12dp horizontal padding inside the 44dp by 20dp size leaves a 20dp square for the
        // drawable.
        Image(
            painter = painterResource(id = R.drawable.icon_black_rect_close),
            contentDescription = "关闭",
            modifier = Modifier
                .size(width = 44.dp, height = 20.dp)
                .padding(horizontal = 12.dp)
                .safeClickable(onClick = onClose)
        )
    }
}

/**
 * Returns before emitting anything when there are no hours, so the "business hours" title never
 * appears on its own. The caller's modifier styles only the title; the tag grid below uses its own
 * fixed padding.
 */
@Composable
fun HoursStoreInfoTags(tags: List<String>, modifier: Modifier = Modifier) {
    if (tags.isEmpty()) return

    Column {
        Text(
            text = getString(R.string.business_hours),
            modifier = modifier,
            fontSize = 11.sp,
            color = "#9BA3B2".parseHexColor()
        )
        StoreInfoTags(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 4.dp, end = 12.dp),
            tags = tags
        )
    }
}

@Composable
private fun InfoItem(modifier: Modifier = Modifier, text: String, color: Color, divider: Boolean = true) {
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (divider) {
            Spacer(modifier = Modifier.width(4.dp))
            VerticalDivider(
                Modifier
                    .height(8.dp)
                    .align(Alignment.CenterVertically),
                thickness = 1.dp,
                color = "#9BA3B2".parseHexColor()
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            text = text,
            color = color,
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Hiding works through alpha 0 rather than by leaving the row out, so the row keeps its 44dp
 * height and the panel does not change size between modes.
 */
@Composable
fun StoreActionButtons(
    distance: String? = "",
    visible: Boolean = true,
    onNavigateClick: () -> Unit,
    onDetailClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 4.dp)
            .alpha(if (visible) 1f else 0f),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .border(
                    0.5.dp,
                    "#BBC0CF".parseHexColor(),
                    RoundedCornerShape(2.dp)
                )
                .background(Color.White, RoundedCornerShape(2.dp))
                .safeClickable(onClick = onNavigateClick),
            contentAlignment = Alignment.Center
        ) {
            // A non-empty distance produces a label like "导航（1.2km）". A null or empty distance
            // gives just "导航".
            Text(
                text = if (!distance.isNullOrEmpty()) "导航（$distance）" else "导航",
                color = "#191C27".parseHexColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // Both boxes use weight 1f, so the two buttons split the row width equally after the 12dp
        // gap.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .background("#FC3F41".parseHexColor(), RoundedCornerShape(2.dp))
                .safeClickable(onClick = onDetailClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "门店详情",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
fun StoreDetailContent(
    store: StoreInfoData,
    storeContractInfo: List<String>,
    storeStatus: List<String>,
    infoTags: List<String>,
    businessHours: List<String>,
    storeVibeLiveVos: List<String>,
    distance: String?,
    isH5: Boolean = false,
    onIntent: (StoreComposeEvent) -> Unit
) {
    // The flagship check compares the string exactly with "1"; any other value, including null,
    // hides the banner.
    val flagShipStore = store.flagShip == "1"
    // The whole card is clickable and sends DetailEvent, the same event the detail button sends.
    // Taps on the close icon, images and navigate button go to their own handlers instead.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable { onIntent(StoreComposeEvent.DetailEvent.INSTANCE) }
    ) {
        if (flagShipStore) {
            // The aspect ratio is width over height, so a 360dp wide banner is about 110dp tall.
            // Offset moves the drawing 12dp down without changing its layout size. The white panel
            // is drawn after it, so the banner's bottom edge sits behind the panel and shows only
            // around the panel's 12dp rounded top corners.
            Image(
                painter = painterResource(R.drawable.background_flag_ship_store_detail),
                contentDescription = "旗舰店背景图",
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = 12.dp)
                    .aspectRatio(3.2608695f, false)
            )
        }
        // The background is applied before the padding and the navigation-bar inset. The white
        // fill therefore reaches the bottom edge, while the content stays above the system
        // navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .padding(bottom = 12.dp)
                .navigationBarsPadding()
        ) {
            HeaderSection(store, onClose = { onIntent(StoreComposeEvent.CloseEvent.INSTANCE) })
            StoreStatusInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 8.dp,
                        end = 12.dp
                    ),
                itemList = storeStatus
            )
            AddressSection(
                store, Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 8.dp,
                        end = 12.dp
                    )
            )
            // Contract items are rendered as given. Formatting such as "首签：2021.09.09" must
            // already be done by the caller.
            ContractInfo(storeContractInfo)
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = "#E8EBF3".parseHexColor()
            )
            HoursStoreInfoTags(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 12.dp,
                        end = 12.dp
                    ),
                tags = businessHours
            )
            StoreInfoTags(
                tags = infoTags,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 4.dp,
                        end = 12.dp
                    )
            )
            // The spacer is inside the check so an empty photo list adds no stray 8dp gap.
            if (storeVibeLiveVos.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                // The callback receives the tapped image's list index. It is wrapped into
                // PreviewImageEvent so the handler can open the preview at that position.
                StoreImagesSection(
                    storeImages = storeVibeLiveVos,
                    onImageClick = { onIntent(StoreComposeEvent.PreviewImageEvent(it)) }
                )
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                thickness = 1.dp,
                color = "#E8EBF3".parseHexColor()
            )
            // This local name shadows the nullable parameter for the rest of the block.
            val distance = distance.orDefault()
            StoreActionButtons(
                distance = distance,
                visible = !isH5,
                onNavigateClick = { onIntent(StoreComposeEvent.NavigateEvent.INSTANCE) },
                onDetailClick = { onIntent(StoreComposeEvent.DetailEvent.INSTANCE) }
            )
        }
    }
}


/**
 * Builds a flagship store (flagShip "1") so the preview shows the banner. The empty photo list
 * means the image row and its spacer are skipped.
 */
@Preview(showBackground = true)
@Composable
private fun StoreDetailContentPreview() {
    // StoreInfoData is built with its no-argument constructor, and its mutable properties are
    // filled in inside apply.
    val mockStoreData = StoreInfoData().apply {
        shopCode = "901234"
        shopName = "示例茶饮西大街店"
        shopAddress = "示例省示例市示例区示例广场B1"
        contactEmployeeName = "张三"
        firstContractTime = "2021-09-09"
        contractTime = "2022-10-11"
        opening = "1"
        flagShip = "1"
    }
    val mockStoreContractData = listOf(
        "合同人：张三",
        "首签：2021.09.09",
        "续签：2022.10.11"
    )
    val mockStoreStatus = listOf("新签", "店龄5月", "装修龄32月", "已开业")
    val mockInfoTags = listOf("pos首单：2021.09.09", "开业活动：2021.09.09")
    val mockBusinessHours = listOf("周一：09:00-18:00", "周二：09:00-18:00")
    StoreDetailContent(
        store = mockStoreData,
        storeContractInfo = mockStoreContractData,
        storeStatus = mockStoreStatus,
        infoTags = mockInfoTags,
        businessHours = mockBusinessHours,
        storeVibeLiveVos = emptyList(),
        distance = "1.2km",
        onIntent = {}
    )
}

/**
 * Each string is handed to Coil's AsyncImage as the model to load. A tap reports the item's index
 * from itemsIndexed, not the string itself, so the caller must index back into the same list.
 */
@Composable
fun StoreImagesSection(storeImages: List<String>, onImageClick: (position: Int) -> Unit) {
    if (storeImages.isEmpty()) return

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemsIndexed(storeImages) { position, image ->
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier.safeClickable { onImageClick(position) }
            )
        }
    }
}

/**
 * Returns with no output for an empty list. Otherwise ExpandableTagGrid decides how many tags are
 * visible and receives two slots: one that draws each tag, and one that draws the toggle from the
 * current expanded flag and the grid's own onToggle.
 */
@Composable
fun StoreInfoTags(tags: List<String>, modifier: Modifier = Modifier) {
    if (tags.isEmpty()) return

    ExpandableTagGrid(
        tags = tags,
        modifier = modifier,
        tagContent = { tag, tagModifier ->
            StoreInfoTag(tag, tagModifier)
        },
        toggleContent = { expanded, onToggle ->
            StoreInfoTagToggle(expanded, onToggle = onToggle)
        }
    )
}

/**
 * The modifier from the grid is applied first, then the 0.5dp border and padding. A size or weight
 * set by the grid therefore wraps the whole bordered chip.
 */
@Composable
private fun StoreInfoTag(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .border(
                width = 0.5.dp,
                color = "#E8EBF3".parseHexColor(),
                shape = RoundedCornerShape(2.dp)
            )
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(2.dp)
            )
            .padding(horizontal = 5.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            fontSize = 11.sp,
            color = "#5A6073".parseHexColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Padding comes before size, so the 4dp start gap lies outside the 18dp clickable square. An up
 * arrow means the grid is expanded and tapping collapses it; a down arrow means the opposite.
 */
@Composable
private fun StoreInfoTagToggle(expanded: Boolean, onToggle: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(start = 4.dp)
            .size(18.dp)
            .safeClickable(onClick = onToggle),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(
                id = if (expanded) {
                    R.drawable.icon_blue_arrow_up
                } else {
                    R.drawable.icon_blue_arrow_down
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }
}

/**
 * Both colours are parsed once per composition and shared by every chip. Unlike StoreInfoTags, all
 * items are always shown, with no collapsing, and an empty list still lays out the row's padding.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StoreStatusInfo(itemList: List<String>, modifier: Modifier = Modifier) {
    val tagBackground = "#E8EBF3".parseHexColor()
    val tagTextColor = "#5A6073".parseHexColor()
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        itemList.forEach { item ->
            StoreStatusTag(
                text = item,
                modifier = Modifier.align(Alignment.CenterVertically),
                backgroundColor = tagBackground,
                textColor = tagTextColor
            )
        }
    }
}

/**
 * The background is drawn before the padding, so the coloured fill includes the 8dp by 2dp padding
 * around the text. The default colours match the ones StoreStatusInfo passes.
 */
@Composable
private fun StoreStatusTag(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = "#E8EBF3".parseHexColor(),
    textColor: Color = "#5A6073".parseHexColor()
) {
    Text(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(2.dp)
            )
            .padding(horizontal = 8.dp, vertical = 2.dp),
        text = text,
        color = textColor,
        fontSize = 11.sp
    )
}
