/*
 * Shows a loading indicator centred in a box whose size comes entirely from the caller's modifier.
 * The preview gives it full width and a 150dp height.
 */
package com.elsazo.omp.modules.main.compose.componet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elsazo.omp.base.compose.components.loading.LoadingIndicator
import com.elsazo.omp.base.compose.extend.parseArgbColor

@Composable
fun CardLoading(modifier: Modifier = Modifier) {
    // The box gets only the caller's modifier, so without a size it shrinks to the 32dp indicator.
    // When the box is larger, contentAlignment centres the indicator.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        LoadingIndicator(
            Modifier.size(32.dp),
            "#00000000".parseArgbColor(),
        )
    }
}

@Composable
@Preview(showBackground = true)
fun CardLoadingPreview() {
    CardLoading(Modifier.fillMaxWidth().height(150.dp))
}
