// Stand-in for the Baidu Location SDK's LocationClientOption (com.baidu.location, not served by any
// registry): what a LocationClient reports.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean openGps;
    private String coorType = "gcj02";
    private boolean needAddress;
    private boolean onceLocation;

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "gcj02", "bd09ll" or "bd09": the coordinate type a fix names. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    String getCoorType() {
        return coorType;
    }

    /** Without it a fix carries no province or city. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }
}
