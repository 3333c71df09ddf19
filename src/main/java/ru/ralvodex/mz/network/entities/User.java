/*
 * User record with an authentication status, id, first and last name, user type and token.
 * create() takes the six strings in accessor order and passes them unchanged to AutoParcel_User,
 * so the argument order must match.
 */
package ru.ralvodex.mz.network.entities;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class User {

    public abstract String authStatus();

    public abstract String userId();

    public abstract String userFirstName();

    public abstract String userLastName();

    public abstract String userType();

    public abstract String token();

    public static User create(String authStatus, String userId,
                              String userFirstName, String userLastName,
                              String userType, String token) {
        return new AutoParcel_User(authStatus, userId, userFirstName, userLastName, userType, token);
    }
}
