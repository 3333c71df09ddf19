package ru.ralvodex.mz.util;

import android.util.Patterns;

public final class FormatUtils {

    /**
     * A null or empty address is not valid.
     */
    public static boolean validateMail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
