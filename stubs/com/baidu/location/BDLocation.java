// Stand-in for the Baidu Location SDK's BDLocation (com.baidu.location, not served by any registry):
// one fix as LocationClient reports it.
package com.baidu.location;

public class BDLocation {
    /** locType of a fix from the network position. */
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String coorType;
    private final int locType;
    private final String province;
    private final String city;
    private final float radius;
    private final float direction;

    BDLocation(double latitude, double longitude, String coorType, int locType, String province, String city,
               float radius, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.radius = radius;
        this.direction = direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }
}
