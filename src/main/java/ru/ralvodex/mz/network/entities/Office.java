/*
 * Describes one office: a numeric id, title, phone number, email, address, map position as a
 * Location, and a free-text description.
 */
package ru.ralvodex.mz.network.entities;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class Office {
    public abstract int id();

    public abstract String title();

    public abstract String phoneNumber();

    public abstract String email();

    public abstract String address();

    public abstract Location latLon();

    public abstract String description();

    /**
     * Passes the seven arguments unchanged, in accessor order, to AutoParcel_Office; latLon is a
     * Location, for example one built with Location.create.
     */
    public static Office create(int id, String title, String phoneNumber, String email,
                                String address, Location latLon, String description) {
        return new AutoParcel_Office(id, title, phoneNumber, email, address, latLon, description);
    }
}
