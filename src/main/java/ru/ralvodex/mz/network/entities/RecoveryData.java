/*
 * Holds a single result message string, and create() wraps it in AutoParcel_RecoveryData.
 */
package ru.ralvodex.mz.network.entities;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class RecoveryData {
    public abstract String resultMessage();

    public static RecoveryData create(String resultMessage) {
        return new AutoParcel_RecoveryData(resultMessage);
    }
}
