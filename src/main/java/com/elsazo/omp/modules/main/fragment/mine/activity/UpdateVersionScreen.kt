/*
 * Draws the current-version page in Compose: a centred column with the logo, the app name and the
 * version text from UpdateVersionUiState, then one white card that calls onCheckUpdateClick when
 * tapped. The screen keeps no state of its own. The caller supplies the version through uiState
 * and decides what the tap does. The default empty lambda makes the card do nothing when no
 * handler is passed. The preview below shows it inside AppScreen with a fixed version.
 */
package com.elsazo.omp.modules.main.fragment.mine.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.base.compose.theme.AppScreen

/**
 * The screen is stateless and recomposes only from the uiState and handler it is given, plus
 * resources.
 */
@Composable
fun UpdateVersionScreen(
    paddingValues: PaddingValues,
    uiState: UpdateVersionUiState,
    onCheckUpdateClick: () -> Unit = {}
) {
    // paddingValues is applied before background, so the grey fill starts inside the host's insets
    // rather than under them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background("#F3F4FA".parseArgbColor()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // App logo
        Spacer(modifier = Modifier.height(68.dp))

        // A null contentDescription makes accessibility services treat the logo as decoration and
        // skip it.
        Image(
            painter = painterResource(R.drawable.logo_round),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )

        // The fixed gaps (68dp above the logo, 24dp to the name, 4dp to the version and 32dp to
        // the card) set the vertical layout. The column has no scroll modifier, so on a very short
        // screen the card can be cut off rather than scrolled to.
        Spacer(modifier = Modifier.height(24.dp))

        // App Name
        Text(
            text = stringResource(R.string.app_name),
            fontSize = 24.sp,
            color = "#191C27".parseArgbColor(),
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp
        )

        // The small gap keeps the version reading as a caption of the name, and
        // uiState.versionName is shown exactly as given, with no prefix added here.
        Spacer(modifier = Modifier.height(4.dp))

        // Version Text
        Text(
            text = uiState.versionName,
            fontSize = 12.sp,
            color = "#5A6073".parseArgbColor(),
            lineHeight = 16.sp
        )

        // The card's column adds 12dp on each side so the white card sits inside the grey page
        // edges, and fillMaxWidth stretches it across the rest.
        Spacer(modifier = Modifier.height(32.dp))

        // Check Update Button
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {
            // Modifier order matters here: the white rounded background is drawn first, the click
            // handler wraps the full row, and the inner 12dp padding comes last, so the whole
            // card, including its padding, responds to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .safeClickable(500L, onCheckUpdateClick)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it with
                // the current content colour.
                Icon(
                    painter = painterResource(R.drawable.icon_arrow_download),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )
                // weight(1f) lets the label take all the width the two 16dp icons leave over,
                // which pushes the trailing arrow to the right edge.
                Text(
                    text = "检查更新",
                    fontSize = 14.sp,
                    color = "#191C27".parseArgbColor(),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp),
                )
                // The trailing arrow has no click of its own, so taps on it go to the row's click
                // handler like taps anywhere else on the card.
                Icon(
                    painter = painterResource(R.drawable.icon_arrow_mine),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun UpdateVersionScreenPreview() {
    // The preview passes a fixed versionName because the real value is read from AppInfoUtils only
    // when the ViewModel is created.
    AppScreen(title = "当前版本") {
        // PaddingValues() is zero on every side, so the column fills AppScreen's content area with
        // no extra inset.
        UpdateVersionScreen(
            paddingValues = PaddingValues(),
            uiState = UpdateVersionUiState(
                versionName = "Version 4.1.6",
            ),
        )
    }
}
