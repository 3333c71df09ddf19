/*
 * Registration result with a status string, user id and token; create() forwards the three
 * strings, in that order, to AutoParcel_RegisterData.
 */
package ru.ralvodex.mz.network.entities;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class RegisterData {

    public abstract String regStatus();

    public abstract String userId();

    public abstract String token();

    public static RegisterData create(String regStatus, String userId, String token) {
        return new AutoParcel_RegisterData(regStatus, userId, token);
    }
}
