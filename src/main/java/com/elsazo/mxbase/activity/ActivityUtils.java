/*
 * Empty final class with no members.
 */
package com.elsazo.mxbase.activity;

public final class ActivityUtils {
}
