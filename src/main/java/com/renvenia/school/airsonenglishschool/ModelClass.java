/*
 * Each level is a nullable object and the coordinates are boxed Doubles, so a missing key leaves
 * null rather than zero; readers check data, location and each coordinate before use.
 */
package com.renvenia.school.airsonenglishschool;

/**
 * Reply of the bus-tracking service (busUrlList.php): {"data":{"location":{"latitude":..,
 * "longitude":..}}}, the bus's last known position.
 */
public class ModelClass {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        private Double latitude;
        private Double longitude;

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }
}
