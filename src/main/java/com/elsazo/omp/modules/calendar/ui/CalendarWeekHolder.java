/*
 * Empty final class; it declares no fields or methods.
 */
package com.elsazo.omp.modules.calendar.ui;

public final class CalendarWeekHolder {
}
