/*
 * Draws a full-width white bottom tab bar from a list of TabItem values and highlights each tab
 * whose id equals selectedId. Each tab chooses its icon and text color from that match and reports
 * its id through onTabSelected when clicked. The bar keeps no selection state of its own, so the
 * caller must pass a new selectedId for the highlight to move.
 */
package com.elsazo.omp.base.compose.components.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable

@Composable
fun BottomTabBar(
    modifier: Modifier = Modifier,
    extraBottomPadding: Dp = 0.dp,
    textSelectedColor: Color = "#191C27".parseArgbColor(),
    textUnselectedColor: Color = "#9BA3B2".parseArgbColor(),
    items: List<TabItem>,
    selectedId: String,
    onTabSelected: (String) -> Unit,
) {
    // The bottom navigation-bar inset is applied before the padding, so the extra space stays
    // above the system bar; with extraBottomPadding of 8dp there are 12dp below the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background("#FFFFFF".parseArgbColor())
            .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
            .padding(top = 4.dp, bottom = 4.dp + extraBottomPadding),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty list draws an empty white bar, and duplicate ids would highlight every matching
        // tab at once.
        items.forEach { item ->
            val selected = item.id == selectedId
            val textColor = if (selected) textSelectedColor else textUnselectedColor
            // weight(1f) gives each tab an equal share of the width, so three tabs each take a
            // third whatever their title length.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .safeClickable { onTabSelected(item.id) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both icon fields are drawable resource ids, so they must name existing drawables
                // or painterResource fails.
                val iconRes = if (selected) item.selectedIcon else item.unselectedIcon
                // The title doubles as the accessibility description for the icon.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = item.title,
                    modifier = Modifier.size(24.dp),
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = item.title,
                    color = textColor,
                    fontSize = 10.sp,
                )
            }
        }
    }
}

@Preview
@Composable
fun BottomTabBarPreview() {
    // Selecting "current" shows the first tab highlighted; the empty callback means clicks do
    // nothing in the preview.
    BottomTabBar(
        items = listOf(
            TabItem("current", "当前", R.drawable.icon_check_selected, R.drawable.icon_check_unselected),
            TabItem("history", "历史", R.drawable.icon_record_selected, R.drawable.icon_record_unselected),
        ),
        selectedId = "current",
        onTabSelected = {}
    )
}
