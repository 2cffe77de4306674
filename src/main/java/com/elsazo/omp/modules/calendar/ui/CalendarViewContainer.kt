package com.elsazo.omp.modules.calendar.ui

import android.view.View

/** Holds the view of one day, month header or month background; binders extend it. */
open class CalendarViewContainer(val view: View)
