/*
 * Final class that declares no fields or methods and cannot be extended.
 */
package com.elsazo.omp.modules.notification;

public final class NotificationConstantsC {
}
