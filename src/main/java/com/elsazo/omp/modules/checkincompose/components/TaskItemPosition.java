/*
 * Where an item sits in a list: alone, first, middle or last.
 */
package com.elsazo.omp.modules.checkincompose.components;

public enum TaskItemPosition {
    SINGLE,
    FIRST,
    MIDDLE,
    LAST
}
