/*
 * Provides one shared DimSource whose lookups pass the parameters straight to the supplied
 * callback.
 */
package com.sdk.plus;

import com.getui.gtc.dim.DimCallback;
import com.getui.gtc.dim.DimSource;
import com.getui.gtc.dim.e.b;

public class WusSource extends DimSource {

    public static final WusSource INSTANCE = new WusSource();

    @Override
    public <P, V> V get(P params, DimCallback<P, V> callback) {
        b.a("dim sys call from wus");
        // A null callback yields null.
        return callback != null ? callback.get(params) : null;
    }
}
