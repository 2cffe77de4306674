/*
 * A contract that services answer on request. ServiceLocator itself finds services through the
 * annotation, not through these methods.
 */
package com.elsazo.service;

/**
 * What every service interface extends: the implementation names its own class (the servicePath
 * it is registered under) and its version.
 */
public interface ServiceHandle {
    String serviceClassPath();

    int version();
}
