/*
 * Draws the face-collection screen from a FaceCollectUiState that the caller supplies, and reports
 * taps only through onChangeFaceClick. FaceCollectScreen wraps the content in AppScreen and shows
 * the face section only when hasFaceInfo is true. It places LoadingView over the content while
 * loading or submitting. FaceContent picks either the placeholder icon or the remote image, then
 * adds the change button. That button's click handler is removed during a submission and otherwise
 * goes through safeClickable with a 500L debounceInterval.
 */
package com.elsazo.omp.modules.checkincompose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.components.image.AutoHeightImageView
import com.elsazo.omp.base.compose.components.loading.LoadingView
import com.elsazo.omp.base.compose.extend.parseHexColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.base.compose.theme.AppScreen
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.checkincompose.viewmodel.FaceCollectUiState

@Composable
fun FaceCollectScreen(
    uiState: FaceCollectUiState,
    onChangeFaceClick: () -> Unit,
) {
    AppScreen(
        title = "在店经营信息采集",
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(innerPadding),
        ) {
            // When hasFaceInfo is false the column stays empty, so the loading preview shows only
            // the overlay.
            if (uiState.hasFaceInfo) {
                FaceContent(
                    faceImage = uiState.faceImage,
                    isSubmitting = uiState.isSubmitting,
                    onChangeFaceClick = onChangeFaceClick,
                )
            }
        }
        // This is declared after the Column inside the same content lambda, so it draws on top of
        // it. isSubmitting alone also triggers it, so during a submission the overlay and the
        // inert button apply together.
        if (uiState.isLoading || uiState.isSubmitting) {
            LoadingView()
        }
    }
}

@Composable
private fun FaceContent(
    faceImage: String?,
    isSubmitting: Boolean,
    onChangeFaceClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        // Null, empty and whitespace-only values all fall to the placeholder, so the else branch
        // only ever sees non-blank text.
        if (faceImage.isNullOrBlank()) {
            FacePlaceholderContent()
        } else {
            // nonBlankOrDefault turns the String? into the String that FaceImageContent needs.
            // Blank input was already excluded above.
            FaceImageContent(faceImage = faceImage.nonBlankOrDefault())
        }
        // The 20dp top gap is used only after the placeholder. The image path adds no gap because
        // the image already has 12dp padding on every side.
        ChangeFaceButton(
            isSubmitting = isSubmitting,
            onClick = onChangeFaceClick,
            modifier = Modifier.padding(
                top = if (faceImage.isNullOrBlank()) 20.dp else 0.dp,
            ),
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

@Composable
private fun FaceImageContent(
    faceImage: String,
    modifier: Modifier = Modifier,
) {
    // Padding is applied after the caller's modifier, so any modifier passed in sits outside the
    // 12dp inset.
    AutoHeightImageView(
        imageUrl = faceImage,
        modifier = modifier.padding(12.dp),
    )
}

@Composable
private fun FacePlaceholderContent(
    modifier: Modifier = Modifier,
) {
    // The 35dp top offset and the fixed 200dp icon size keep the placeholder's height the same
    // regardless of screen width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 35.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        Image(
            painter = painterResource(R.drawable.icon_collect),
            contentDescription = "人脸采集占位图",
            modifier = Modifier.size(200.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
private fun ChangeFaceButton(
    isSubmitting: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole full-width Box is the tap target, not just the text and arrow.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(
                // Clicks are disabled while a submission is in progress
                if (isSubmitting) {
                    Modifier
                } else {
                    // Only this branch attaches a click handler, so while isSubmitting is true the
                    // Box carries no click modifier at all.
                    Modifier.safeClickable(
                        debounceInterval = 500L,
                        onClick = onClick,
                    )
                }
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "采集/更换人脸信息",
                color = "#3A53FF".parseHexColor(),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Color.Unspecified stops Icon from applying the content colour, so the drawable keeps
            // its own colours.
            Icon(
                painter = painterResource(R.drawable.icon_arrow_right_blue_tiny),
                contentDescription = "arrow",
                modifier = Modifier.size(10.dp),
                tint = Color.Unspecified,
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun FaceCollectLoadingPreview() {
    FaceCollectScreen(
        uiState = FaceCollectUiState(isLoading = true),
        onChangeFaceClick = {},
    )
}

/**
 * hasFaceInfo without a faceImage exercises the placeholder branch and the 20dp button offset.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun FaceCollectNoFacePreview() {
    FaceCollectScreen(
        uiState = FaceCollectUiState(hasFaceInfo = true),
        onChangeFaceClick = {},
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun FaceCollectWithFacePreview() {
    // isSubmitting is true here, so this preview shows the image together with the overlay and a
    // button that cannot be clicked.
    FaceCollectScreen(
        uiState = FaceCollectUiState(
            faceImage = "https://example.com/face.jpg",
            hasFaceInfo = true,
            isSubmitting = true,
        ),
        onChangeFaceClick = {},
    )
}
