/*
 * Keeps the signed-in user's id, first and last name and auth token in a private SharedPreferences
 * file, and announces each change through an Rx stream. Writers set or clear all four keys in one
 * edit. Readers such as the authenticating HTTP client call getAuthToken on demand, while
 * subscribers to userInfoChanges re-read the getters when notified.
 */
package ru.ralvodex.mz.network;

import android.content.Context;
import android.content.SharedPreferences;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.network.entities.User;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SessionManager {

    private static final String SESSION_STORAGE_PREFS = "session_storage";
    private final SharedPreferences preferences;
    /**
     * Seeded with null, so every new subscriber gets one event at once and can read the current
     * state without waiting for a change.
     */
    private final BehaviorSubject<Void> userInfoChanges = BehaviorSubject.create((Void) null);

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(SESSION_STORAGE_PREFS, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        // A missing id or name comes back as an empty string, unlike the token, which comes back
        // as null.
        return preferences.getString(Consts.PREF_USER_ID, "");
    }

    public String getUserFirstName() {
        return preferences.getString(Consts.PREF_USER_FIRST_NAME, "");
    }

    public String getUserLastName() {
        return preferences.getString(Consts.PREF_USER_LAST_NAME, "");
    }


    public void clearAuthorizedUserState() {
        // apply updates the in-memory values at once and writes to disk in the background, so the
        // getters already return the new state when subscribers are notified below.
        preferences.edit()
                .remove(Consts.PREF_USER_ID)
                .remove(Consts.PREF_AUTH_TOKEN)
                .remove(Consts.PREF_USER_FIRST_NAME)
                .remove(Consts.PREF_USER_LAST_NAME)
                .apply();
        userInfoChanges.onNext(null);
    }

    public void setAuthorizedUserInfo(User userInfo) {
        setAuthorizedUserInfo(userInfo.userId(), userInfo.userFirstName(), userInfo.userLastName(),
                userInfo.token());
    }

    public void setAuthorizedUserInfo(String userId, String userFirstName, String userLastName,
                                      String token) {
        preferences.edit()
                .putString(Consts.PREF_USER_ID, userId)
                .putString(Consts.PREF_USER_FIRST_NAME, userFirstName)
                .putString(Consts.PREF_USER_LAST_NAME, userLastName)
                .putString(Consts.PREF_AUTH_TOKEN, token)
                .apply();
        userInfoChanges.onNext(null);
    }

    public boolean isAuthorized() {
        // Both a null and an empty token count as signed out.
        return !StringUtils.isNullOrEmpty(getAuthToken());
    }

    public String getAuthToken() {
        return preferences.getString(Consts.PREF_AUTH_TOKEN, null);
    }

    public Observable<Void> userInfoChanges() {
        // Exposed as an Observable, so callers can subscribe but cannot push events themselves.
        return userInfoChanges.toSerialized();
    }
}
