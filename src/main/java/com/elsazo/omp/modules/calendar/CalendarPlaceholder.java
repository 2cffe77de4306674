/*
 * Empty final class with no fields or methods; it holds no state or behaviour.
 */
package com.elsazo.omp.modules.calendar;

public final class CalendarPlaceholder {

}
