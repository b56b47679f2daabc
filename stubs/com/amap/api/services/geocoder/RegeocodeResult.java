// Stand-in of AMap's search services (they need AMap's servers): the result type of a reverse
// lookup (point to address), named by GeocodeSearch.OnGeocodeSearchListener. The app never asks
// for a reverse lookup, so the stand-in makes none and this type carries nothing.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
