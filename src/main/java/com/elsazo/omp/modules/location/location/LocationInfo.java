/*
 * Getters for a place's city, address, longitude and latitude, with the coordinates as doubles.
 */
package com.elsazo.omp.modules.location.location;

public interface LocationInfo {

    String getCity();

    String getAddress();

    double getLongitude();

    double getLatitude();

}
