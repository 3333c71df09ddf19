package ru.ralvodex.mz.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.ralvodex.mz.MzApplication;

import timber.log.Timber;

/**
 * Starts the system's own apps (dialer, mail, browser) and ends the user's session.
 */
public final class IntentUtils {

    /**
     * Signs the user out. Everything that watches SessionManager.userInfoChanges() (the navigation
     * drawer header and its log out item) updates at once.
     */
    public static void clearAuthorization(Context context) {
        Timber.d("clearing authorization");
        MzApplication.getApplicationComponent(context).sessionManager().clearAuthorizedUserState();
    }

    /**
     * Opens the dialer with the number filled in; the user still has to press call.
     */
    public static void dialPhoneNumber(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        context.startActivity(intent);
    }

    /**
     * Opens a mail app with a new message to the given address.
     */
    public static void sendMessage(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        context.startActivity(intent);
    }

    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
