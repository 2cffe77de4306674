/*
 * Bundles the data shown on the current tab into one immutable snapshot, with a default for every
 * field so that an empty instance can be built.
 */
package com.elsazo.omp.modules.checkincompose.model

/**
 * Only multiStore, ruleSheet and punchSuccessInfo are nullable, and they default to null; the
 * other sections default to empty models or lists.
 */
data class CurrentTabUiState(
    val dateInfo: DateInfoUiModel = DateInfoUiModel(),
    val storeInfo: StoreInfoUiModel = StoreInfoUiModel(),
    val punchInfo: PunchInfoUiModel = PunchInfoUiModel(),
    val durationStats: List<DurationStatUiModel> = emptyList(),
    val taskList: List<TaskItemUiModel> = emptyList(),
    val multiStore: MultiStoreUiModel? = null,
    val ruleSheet: RuleSheetUiModel? = null,
    val showPunchSuccess: Boolean = false,
    val punchSuccessInfo: PunchSuccessInfoUiModel? = null,
)
