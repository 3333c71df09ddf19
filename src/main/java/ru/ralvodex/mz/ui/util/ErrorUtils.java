/*
 * Turns throwables into user-facing error text and follow-up actions. A server error carries a
 * numeric code that is mapped to a string resource; an unmapped code falls back to the server's
 * own message or a generic unknown-error string. Each single-type tryExtract helper recognises one
 * exception type and returns null otherwise. The two tryExtractErrorText overloads chain these
 * helpers in a fixed order, and the first non-null text wins. tryExtractErrorAction pairs an
 * authorization failure with opening the login screen.
 */
package ru.ralvodex.mz.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import retrofit.RetrofitError;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.services.ServerErrorException;
import ru.ralvodex.mz.ui.exceptions.AuthorizationError;
import ru.ralvodex.mz.ui.exceptions.RuntimeExceptionStringRes;
import ru.ralvodex.mz.ui.login.LoginActivity;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.StringUtils;

import rx.functions.Action0;

public final class ErrorUtils {

    /**
     * Returns 0 for any code outside 1 to 33. Android never uses 0 as a resource id, so callers
     * read 0 as 'no mapping' rather than resolving it.
     */
    @StringRes
    private static int extractServerErrorTextResource(ServerErrorException e) {
        switch (e.error().code()) {
            // generic
            case 1:
                return R.string.error_generic_server_error;
            // user
            case 2:
                return R.string.message_error_unauthorized;
            case 3:
                return R.string.message_error_invalid_credentials;
            case 4:
                return R.string.message_error_object_not_found;
            case 5:
                return R.string.message_error_input_format;
            case 6:
                return R.string.message_error_bad_request;
            case 7:
                return R.string.message_error_email_already_used;
            case 8:
                return R.string.message_error_passwords_do_not_match;
            case 9:
                return R.string.message_error_access_denied;
            case 10:
                return R.string.message_error_confirmation_required;
            case 11:
                return R.string.message_error_email_is_not_confirmed;
            case 12:
                return R.string.message_error_image_is_too_large;
            case 13:
                return R.string.message_error_invalid_lang;
            case 14:
                return R.string.message_error_invalid_user_password;
            case 15:
                return R.string.message_error_user_not_found;
            // password recovery
            case 16:
                return R.string.message_error_invalid_password_recovery_token;
            // token and session
            case 17:
                return R.string.message_error_invalid_token;
            case 18:
                return R.string.message_error_invalid_session;
            // registration
            case 19:
                return R.string.message_error_invalid_login_or_password;
            case 20:
                return R.string.message_error_invalid_login;
            case 21:
                return R.string.message_error_invalid_password;
            // object validation
            case 22:
                return R.string.message_error_country_format;
            case 23:
                return R.string.message_error_first_name_format;
            case 24:
                return R.string.message_error_last_name_format;
            case 25:
                return R.string.message_error_login_format;
            case 26:
                return R.string.message_error_password_format;
            case 27:
                return R.string.message_error_phone_format;
            case 28:
                return R.string.message_error_email_format;
            case 29:
                return R.string.message_error_cancel_request_user_not_have_rights;
            case 30:
                return R.string.message_error_cancel_request_order_not_found;
            case 31:
                return R.string.message_error_login_already_used;
            case 32:
                return R.string.message_error_not_have_right_to_see_order;
            case 33:
                return R.string.message_error_order_is_cancelled;
            default:
                return 0;
        }
    }

    @Nullable
    public static String extractServerErrorText(Resources res, ServerErrorException e) {
        // Example: code 7 resolves to the email-already-used string; code 99 maps to 0, so the
        // text comes from StringUtils.defaultIfNull over the server's err message and the
        // unknown-error string.
        int resId = extractServerErrorTextResource(e);
        if (resId != 0) {
            return res.getString(resId);
        } else {
            return StringUtils.defaultIfNull(e.error().err(), res.getString(R.string.message_unknown_error));
        }
    }

    /**
     * Recognises only server and resource errors, not network or authorization ones. It returns
     * null for any other throwable, including null, because instanceof is false for null.
     */
    @Nullable
    public static String tryExtractErrorText(Resources res, Throwable throwable) {
        String errorText = tryExtractServerErrorText(res, throwable);
        // Server text is tried first, so a throwable that is both a ServerErrorException and a
        // RuntimeExceptionStringRes gets the server message.
        if (errorText == null) {
            errorText = tryExtractResourceErrorText(res, throwable);
        }
        return errorText;
    }

    /**
     * Checks network, then authorization, then server, then resource errors, and finally uses the
     * caller's errorTextRes. The result is therefore a resolved string even when nothing matches.
     */
    @NonNull
    public static String tryExtractErrorText(Resources res, Throwable throwable, @StringRes int errorTextRes) {
        String errorText = tryExtractNetworkErrorText(res, throwable);
        if (errorText == null) {
            errorText = tryExtractAuthorizationErrorText(res, throwable);
        }
        if (errorText == null) {
            errorText = tryExtractServerErrorText(res, throwable);
        }
        if (errorText == null) {
            errorText = tryExtractResourceErrorText(res, throwable);
        }
        if (errorText == null) {
            errorText = res.getString(errorTextRes);
        }
        return errorText;
    }

    @Nullable
    public static String tryExtractAuthorizationErrorText(Resources res, Throwable throwable) {
        String errorText = null;
        if (throwable instanceof AuthorizationError) {
            errorText = res.getString(R.string.message_error_unauthorized);
        }
        return errorText;
    }

    @Nullable
    public static String tryExtractNetworkErrorText(Resources res, Throwable throwable) {
        String errorText = null;
        // Only the NETWORK kind counts. HTTP, conversion and unexpected RetrofitErrors return null
        // here and drop through to the later checks or the fallback.
        if (throwable instanceof RetrofitError && ((RetrofitError) throwable).getKind().equals(RetrofitError.Kind.NETWORK)) {
            errorText = res.getString(R.string.message_no_internet);
        }
        return errorText;
    }

    @Nullable
    public static String tryExtractServerErrorText(Resources res, Throwable throwable) {
        String errorText = null;
        if (throwable instanceof ServerErrorException) {
            ServerErrorException serverErrorException = (ServerErrorException) throwable;
            errorText = extractServerErrorText(res, serverErrorException);
        }
        return errorText;
    }

    /**
     * Behaves like the two-argument form, but substitutes the caller's errorTextRes when the
     * throwable is not a ServerErrorException.
     */
    @NonNull
    public static String tryExtractServerErrorText(Resources res, Throwable throwable, @StringRes int errorTextRes) {
        String errorText = null;
        if (throwable instanceof ServerErrorException) {
            ServerErrorException serverErrorException = (ServerErrorException) throwable;
            errorText = extractServerErrorText(res, serverErrorException);
        }
        if (errorText == null) {
            errorText = res.getString(errorTextRes);
        }
        return errorText;
    }

    /**
     * The exception carries a string resource id rather than text; it is resolved here against the
     * given Resources.
     */
    private static String tryExtractResourceErrorText(Resources res, Throwable throwable) {
        String errorText = null;
        if (throwable instanceof RuntimeExceptionStringRes) {
            errorText = res.getString((((RuntimeExceptionStringRes) throwable).getDetailMessageResource()));
        }
        return errorText;
    }

    /**
     * Returns Actions.NO_ACTION for anything but AuthorizationError, so callers can always run the
     * result without a null check. The lambda captures the context and starts LoginActivity only
     * when it runs, so the context must still be usable at that time.
     */
    public static Action0 tryExtractErrorAction(final Context context, Throwable throwable) {
        Action0 action = Actions.NO_ACTION;
        if (throwable instanceof AuthorizationError) {
            action = () -> context.startActivity(LoginActivity.getStartIntent(context, true));
        }
        return action;
    }
}
