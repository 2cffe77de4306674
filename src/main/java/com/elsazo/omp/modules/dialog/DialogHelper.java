/*
 * Declares an empty final class with no members.
 */
package com.elsazo.omp.modules.dialog;

public final class DialogHelper {
}
