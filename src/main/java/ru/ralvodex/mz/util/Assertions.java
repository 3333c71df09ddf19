/*
 * Precondition checks that stop execution with an unchecked exception when required Intent extras
 * or non-null values are absent.
 */
package ru.ralvodex.mz.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class Assertions {

    /**
     * A missing extras Bundle fails the same way as a missing key. A key that is present with a
     * null value passes, since only containsKey is checked.
     */
    public static void assertIntentExtraPresent(Intent intent, String key) {
        final Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(key)) {
            throw new RuntimeException("required extra " + key + " is missing in intent");
        }
    }

    /**
     * With no Bundle, the message names every key, joined by commas. Otherwise the first missing
     * key in argument order is reported.
     */
    public static void assertIntentExtrasPresent(Intent intent, String... keys) {
        final Bundle extras = intent.getExtras();
        if (extras == null) {
            throw new RuntimeException("required extras " + TextUtils.join(",", keys) + " are missing in intent");
        }
        for (int i = 0; i < keys.length; i++) {
            if (!extras.containsKey(keys[i])) {
                throw new RuntimeException("required extra " + keys[i] + " is missing in intent");
            }
        }
    }

    /**
     * Returns the object so the check can be used inline. The message is formatted only on
     * failure.
     */
    public static <T> T assertNotNull(@Nullable T object, String message, Object... formatArgs) {
        if (object == null) {
            throw new NullPointerException(String.format(message, formatArgs));
        }
        return object;
    }

}
