/*
 * Holds one calendar cell's view and the day it currently shows. A tap on the cell passes that day
 * to StatisticsFragment.selectDay, so day must be assigned before any click.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics

import android.view.View
import com.elsazo.omp.modules.calendar.model.CalendarDay
import com.elsazo.omp.modules.calendar.ui.CalendarViewContainer

class DayViewContainer(fragment: StatisticsFragment, view: View) : CalendarViewContainer(view) {

    lateinit var day: CalendarDay

    init {
        view.setOnClickListener {
            onItemClick(fragment, it)
        }
    }

    private fun onItemClick(fragment: StatisticsFragment, view: View) {
        fragment.selectDay(day)
    }

}
