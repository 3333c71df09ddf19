/*
 * Defines the read-only shape of a user's details and a factory that builds the concrete value
 * object. The factory throws NullPointerException if any argument is null.
 */
package ru.ralvodex.mz.ui.login.entities;

import ru.ralvodex.mz.ui.tourists.entities.UIDictionaryEntry;

public abstract class UserInfo {
    public abstract String name();

    public abstract String surname();

    public abstract String phone();

    public abstract String email();

    public abstract UIDictionaryEntry country();

    public static UserInfo create(String name, String surname, String phone, String email, UIDictionaryEntry country) {
        return new AutoParcel_UserInfo(name, surname, phone, email, country);
    }
}
