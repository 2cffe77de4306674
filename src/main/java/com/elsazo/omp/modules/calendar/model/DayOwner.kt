package com.elsazo.omp.modules.calendar.model

/** Which month a cell's date belongs to, seen from the month grid that shows it. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
