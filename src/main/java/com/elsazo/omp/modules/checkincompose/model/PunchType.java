/*
 * The two kinds of punch: arriving and leaving.
 */
package com.elsazo.omp.modules.checkincompose.model;

public enum PunchType {
    ARRIVE,
    LEAVE
}
