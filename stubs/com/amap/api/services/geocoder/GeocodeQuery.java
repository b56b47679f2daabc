// Stand-in of AMap's search services (they need AMap's servers): a place name to look up,
// optionally within a city ("" for any). Written from our callers and the SDK's public API.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
