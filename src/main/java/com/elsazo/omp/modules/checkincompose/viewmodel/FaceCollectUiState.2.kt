package com.elsazo.omp.modules.checkincompose.viewmodel

/**
 * 刷脸采集 UI 状态。
 */
data class FaceCollectUiState(
    val isLoading: Boolean = true,
    val faceImage: String? = null,
    val hasFaceInfo: Boolean = false,
    val isSubmitting: Boolean = false
)
