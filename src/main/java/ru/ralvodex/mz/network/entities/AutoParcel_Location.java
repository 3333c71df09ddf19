/*
 * An immutable coordinate pair held as two strings, latitude and longitude, both required
 * non-null.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_Location extends Location {

    /**
     * The coordinates are held as text, so equality is string equality: "1.0" and "1.00" count as
     * different locations.
     */
    private final String latitude;
    private final String longitude;

    AutoParcel_Location(
            String latitude,
            String longitude) {
        // No parsing or range check is done, so any non-null string is accepted.
        if (latitude == null) {
            throw new NullPointerException("Null latitude");
        }
        this.latitude = latitude;
        if (longitude == null) {
            throw new NullPointerException("Null longitude");
        }
        this.longitude = longitude;
    }

    @Override
    public String latitude() {
        return latitude;
    }

    @Override
    public String longitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "Location{"
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Location) {
            Location that = (Location) o;
            return this.latitude.equals(that.latitude())
                    && this.longitude.equals(that.longitude());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Latitude is folded in before longitude, so swapping the two strings generally yields a
        // different hash.
        int h = 1;
        h *= 1000003;
        h ^= latitude.hashCode();
        h *= 1000003;
        h ^= longitude.hashCode();
        return h;
    }

}
