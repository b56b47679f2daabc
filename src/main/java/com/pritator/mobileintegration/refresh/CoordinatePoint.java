/*
 * Fixed longitude/latitude pair. The constructor takes longitude first, so swapped arguments
 * silently swap the axes.
 */
package com.pritator.mobileintegration.refresh;

/**
 * 经纬度坐标点，经度在前
 */
public class CoordinatePoint {

    private double longitude;
    private double latitude;

    public CoordinatePoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
