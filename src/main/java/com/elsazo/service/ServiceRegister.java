package com.elsazo.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service implementation: ServiceLocator.init finds the classes carrying it and hands
 * out an instance of servicePath to whoever asks for serviceApi.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceRegister {
    Class<?> serviceApi();

    String servicePath();
}
