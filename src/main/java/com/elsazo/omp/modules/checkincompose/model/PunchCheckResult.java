/*
 * Outcome of a punch check: success or one of three blocking reasons.
 */
package com.elsazo.omp.modules.checkincompose.model;

public enum PunchCheckResult {
    SUCCESS,
    NO_FACE_INFO,
    UNFINISHED_PUNCH,
    OUT_OF_RANGE
}
