/*
 * Declares a final class with only a public no-argument constructor.
 */
package com.elsazo.omp;

public final class EmptyHolderC {
  public EmptyHolderC() {
  }
}
