/*
 * Abstract value type for an about screen's title, description and user-agreement URL; create
 * builds the concrete AutoParcel_AboutAppInfo.
 */
package ru.ralvodex.mz.network.entities;

import ru.ralvodex.mz.annotations.AutoGson;

@SuppressWarnings("unused")
@AutoGson
public abstract class AboutAppInfo {
    /**
     * Arguments map by position, so agreementLink becomes userAgreementUrl(); a null argument
     * throws NullPointerException.
     */
    public static AboutAppInfo create(String title, String description, String agreementLink) {
        return new AutoParcel_AboutAppInfo (title, description, agreementLink);
    }

    public abstract String titleAbout();
    public abstract String descriptionAbout();
    public abstract String userAgreementUrl();
}
