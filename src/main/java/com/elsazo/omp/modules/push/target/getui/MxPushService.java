/*
 * Subclass of the Getui SDK PushService that adds no behavior.
 */
package com.elsazo.omp.modules.push.target.getui;

import com.igexin.sdk.PushService;

public class MxPushService extends PushService {
}
