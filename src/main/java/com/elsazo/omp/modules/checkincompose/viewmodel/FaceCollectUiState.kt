/*
 * Immutable screen state; all defaults together mean idle with no face section shown.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

data class FaceCollectUiState(
    val isLoading: Boolean = false,
    val faceImage: String? = null,
    val hasFaceInfo: Boolean = false,
    val isSubmitting: Boolean = false,
)
