/*
 * Renders a full-screen country picker grouped by region, driven entirely by a DistrictUiState and
 * reporting taps through callbacks instead of keeping any selection of its own.
 * DistrictSelectScreen stacks a bottom background image, then a title bar above either the region
 * list or a status placeholder, then a loading overlay. Each region becomes a RegionBlock, which
 * lays out its countries in CountryGrid rows of three, each cell drawn by CountryItem. A highlight
 * needs both the region id and the country id to match. Three previews show a filled, an empty and
 * a loading state.
 */
package com.elsazo.omp.modules.account.district

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsazo.omp.R
import com.elsazo.omp.base.compose.components.empty.EmptyView
import com.elsazo.omp.base.compose.components.empty.EmptyState
import com.elsazo.omp.base.compose.components.loading.LoadingView
import com.elsazo.omp.base.compose.components.title.TitleTheme
import com.elsazo.omp.base.compose.components.title.TitleView
import com.elsazo.omp.base.compose.extend.parseHexColor
import com.elsazo.omp.base.compose.extend.safeClickable

@Composable
fun DistrictSelectScreen(
    uiState: DistrictUiState,
    onBackClick: () -> Unit,
    onCountryClick: (RegionUiModel, CountryUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Box draws its children in declaration order, so the decoration added first sits behind the
    // content and the LoadingView added last covers everything.
    Box(modifier = modifier.fillMaxSize().background(color = "#FFFFFF".parseHexColor())) {
        // Pinned to the bottom edge and drawn under the Column, so list items scroll over it.
        BottomGlobeDecoration(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )

        // The title bar keeps its natural height and the list or placeholder below uses weight(1f)
        // to take the rest.
        Column(modifier = Modifier.fillMaxSize()) {
            // 导航栏
            TitleView(
                state = uiState.titleState.copy(
                    theme = TitleTheme.LIGHT,
                    onBackClick = onBackClick
                )
            )

            // 直接使用大区列表
            val regions: List<RegionUiModel> = uiState.regions

            // A non-empty region list wins over loadState, so the list shows whatever loadState
            // says; loadState only picks the placeholder when regions is empty.
            if (regions.isNotEmpty()) {
                // The 12dp padding wraps the whole list, and spacedBy(20.dp) separates region
                // blocks and also the trailing spacer item.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // The key falls back from regionId to regionName to an empty string and
                    // appends sort, e.g. id "2" with sort 2 gives "2_2"; LazyColumn requires these
                    // keys to be unique across all regions.
                    items(
                        items = regions,
                        key = { "${it.regionId ?: it.regionName ?: ""}_${it.sort}" }
                    ) { region ->
                        val regionId = region.regionId ?: region.regionName
                        // Only the region matching selectedRegionId gets the country id; every
                        // other region gets null, so a country id repeated in another region is
                        // not highlighted.
                        val regionSelectedCountryId = if (uiState.selectedRegionId == regionId) {
                            uiState.selectedCountryId
                        } else {
                            null
                        }
                        // The lambda captures the region, so the caller receives the tapped
                        // country together with the region it came from.
                        RegionBlock(
                            region = region,
                            selectedCountryId = regionSelectedCountryId,
                            onCountryClick = { onCountryClick(region, it) }
                        )
                    }
                    // 列表底部留白
                    item {
                        // Adds 20dp below the last region, on top of the 20dp spacedBy gap, so the
                        // last grid does not end flush with the bottom.
                        Spacer(Modifier.height(20.dp))
                    }
                }
            } else {
                // Reached only when regions is empty; the load state decides the placeholder's
                // icon and text.
                when (uiState.loadState) {
                    // While initializing, the loading-style placeholder takes the list's space.
                    DistrictLoadState.INITIALIZING -> {
                        EmptyView(
                            emptyState = EmptyState.Loading,
                            text = "数据加载中",
                            backgroundColor = Color.Transparent,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        )
                    }

                    // EMPTY and the else branch render the same placeholder.
                    DistrictLoadState.EMPTY -> {
                        EmptyView(
                            emptyState = EmptyState.Failed,
                            text = "暂无可选国家",
                            backgroundColor = Color.Transparent,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        )
                    }

                    // Shows uiState.errorMessage when it is non-null, otherwise the generic retry
                    // text.
                    DistrictLoadState.ERROR -> {
                        EmptyView(
                            emptyState = EmptyState.Done,
                            text = uiState.errorMessage ?: "获取数据失败，请稍后重试",
                            backgroundColor = Color.Transparent,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        )
                    }

                    else -> {
                        // Any load state not listed above falls back to the empty-list
                        // placeholder.
                        EmptyView(
                            emptyState = EmptyState.Failed,
                            text = "暂无可选国家",
                            backgroundColor = Color.Transparent,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        )
                    }
                }
            }
        }

        // Independent of the branches above, so the overlay can appear over the list or over a
        // placeholder whenever isLoading is true.
        LoadingView(
            isVisible = uiState.isLoading,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/** 大区块：标题 + 国家网格 */
@Composable
private fun RegionBlock(
    region: RegionUiModel,
    selectedCountryId: String?,
    onCountryClick: (CountryUiModel) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null regionName renders as an empty title rather than failing.
        Text(
            text = region.regionName.orEmpty(),
            color = Color(0xFF191C27),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(12.dp))
        CountryGrid(
            countries = region.countries,
            selectedCountryId = selectedCountryId,
            onCountryClick = onCountryClick
        )
    }
}

/** 国家网格 */
@Composable
private fun CountryGrid(
    countries: List<CountryUiModel>,
    selectedCountryId: String?,
    onCountryClick: (CountryUiModel) -> Unit
) {
    // The grid width is split into this many equal cells per row.
    val columns = 3
    val spacing = 12.dp

    Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
        // chunked splits the countries into rows, e.g. 7 countries become rows of 3, 3 and 1.
        countries.chunked(columns).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing)
            ) {
                rowItems.forEach { country ->
                    val isSelected = selectedCountryId != null && selectedCountryId == country.countryId
                    // weight(1f) gives every cell in a row an equal share of the width after the
                    // 12dp gaps.
                    CountryItem(
                        country = country,
                        isSelected = isSelected,
                        modifier = Modifier.weight(1f),
                        onClick = { onCountryClick(country) }
                    )
                }
                // Fills a short last row with weighted spacers so its cells keep the same width as
                // cells in full rows; a row of 1 gets 2 spacers. The 36dp height matches
                // CountryItem.
                if (rowItems.size < columns) repeat(columns - rowItems.size) {
                    Spacer(Modifier.weight(1f).height(36.dp))
                }
            }
        }
    }
}

/** 单个国家项 */
@Composable
private fun CountryItem(
    country: CountryUiModel,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(2.dp)
    // Selection switches background, border and text color together, from the grey palette to the
    // red-tinted one.
    val bg = if (isSelected) Color(0xFFFFF8F8) else Color(0xFFF3F4FA)
    val border = if (isSelected) Color(0xFFFC3F41) else Color(0xFFE8EBF3)
    val textColor = if (isSelected) Color(0xFFFC3F41) else Color(0xFF5A6073)

    // The border is applied before the background, so the 0.5dp outline is drawn over the filled
    // shape.
    Box(
        modifier = modifier
            .height(36.dp)
            .border(0.5.dp, border, shape)
            .background(bg, shape)
            .safeClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A single line with ellipsis keeps long country names from growing the fixed-height cell.
        Text(
            text = country.countryName.orEmpty(),
            color = textColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(horizontal = 4.dp)
        )
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun DistrictSelectScreenPreview() {
    // The sample regions give a short row of 2 entries (one filler spacer) and a 7-entry region
    // whose last row holds one entry.
    val china = listOf(
        CountryUiModel("r1", "-100", "全部", -1),
        CountryUiModel("r2", "0", "中国", 1),
    )
    val southeastAsia = listOf(
        CountryUiModel("r3", "-100", "全部", -1),
        CountryUiModel("r4", "1", "印度尼西亚", 0),
        CountryUiModel("r5", "2", "越南", 1),
        CountryUiModel("r6", "3", "老挝", 2),
        CountryUiModel("r7", "4", "泰国", 3),
        CountryUiModel("r8", "5", "马来西亚", 4),
        CountryUiModel("r9", "6", "菲律宾", 5),
    )
    val centralAsia = listOf(
        CountryUiModel("r10", "-100", "全部", -1),
        CountryUiModel("r11", "7", "哈萨克斯坦", 0),
        CountryUiModel("r12", "8", "吉尔吉斯斯坦吉尔吉斯斯坦", 1),
        CountryUiModel("r13", "9", "塔吉克斯坦", 2),
    )
    val eastAsiaOceania = listOf(
        CountryUiModel("r14", "-100", "全部", -1),
        CountryUiModel("r15", "10", "澳大利亚", 0),
        CountryUiModel("r16", "11", "韩国", 1),
        CountryUiModel("r17", "12", "日本", 2),
    )
    val americas = listOf(
        CountryUiModel("r18", "-100", "全部", -1),
        CountryUiModel("r19", "13", "美国", 0),
        CountryUiModel("r20", "14", "巴西", 1),
        CountryUiModel("r21", "15", "墨西哥", 2),
    )
    val regions = listOf(
        RegionUiModel("1", "中国大区", china, 1),
        RegionUiModel("2", "东南亚大区", southeastAsia, 2),
        RegionUiModel("3", "中亚五国片区", centralAsia, 3),
        RegionUiModel("4", "日韩澳片区", eastAsiaOceania, 4),
        RegionUiModel("5", "美洲片区", americas, 5),
    )
    // With region "2" and country "3" selected, only the entry with countryId "3" inside the
    // region whose id is "2" is highlighted.
    val previewState = DistrictUiState(
        regions = regions,
        selectedRegionId = "2",
        selectedCountryId = "3",
    )

    DistrictSelectScreen(
        uiState = previewState,
        onBackClick = {},
        onCountryClick = { _, _ -> }
    )
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun DistrictSelectScreenEmptyPreview() {
    // With no regions the placeholder branch runs, and the default loadState of DistrictUiState
    // chooses which placeholder appears.
    val previewState = DistrictUiState(
        regions = emptyList()
    )

    DistrictSelectScreen(
        uiState = previewState,
        onBackClick = {},
        onCountryClick = { _, _ -> }
    )
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun DistrictSelectScreenLoadingPreview() {
    // Combines the empty placeholder with the loading overlay drawn over it.
    val previewState = DistrictUiState(
        regions = emptyList(),
        isLoading = true
    )

    DistrictSelectScreen(
        uiState = previewState,
        onBackClick = {},
        onCountryClick = { _, _ -> }
    )
}

/** 底图装饰 */
@Composable
private fun BottomGlobeDecoration(modifier: Modifier = Modifier) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // The image has a fixed height of 160dp, and Fit scales it to fit that box while keeping
        // its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.img_district_select_bg),
            contentDescription = "district select background",
            modifier = Modifier.fillMaxWidth().height(160.dp),
            contentScale = ContentScale.Fit
        )
    }
}
