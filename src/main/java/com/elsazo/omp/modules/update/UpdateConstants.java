/*
 * Declares an empty final class with no fields or methods.
 */
package com.elsazo.omp.modules.update;

public final class UpdateConstants {
}
