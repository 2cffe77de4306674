// Stand-in for AMap search SDK's GeocodeResult (the SDK is not served here). Forward geocoding is
// never started by the app, so this type only appears in the listener's signature.
package com.amap.api.services.geocoder;

/**
 * Empty, unlike the SDK's GeocodeResult, which holds the query and a list of addresses.
 */
public class GeocodeResult {
}
