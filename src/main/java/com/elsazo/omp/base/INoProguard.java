package com.elsazo.omp.base;

/**
 * Marks classes whose names and members must stay as written (read by reflection or by name).
 */
public interface INoProguard {
}
