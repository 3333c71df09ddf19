/*
 * Tracks internet availability for one BaseFragment. The first check happens on onCreate: when the
 * network is up it calls onInternetIsAvailable(true). When it is down, the helper shows a
 * no-internet empty screen, calls onInternetIsGone and registers a connectivity broadcast receiver
 * on the activity. When that receiver sees the network return, it unregisters itself, removes the
 * message and calls onInternetIsAvailable(false). The receiver field is shared state: it marks
 * whether the helper is listening, and onDestroy unregisters the receiver if one is still
 * registered.
 */
package ru.ralvodex.mz.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.Nullable;

import java.lang.reflect.Method;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.NetworkModule;
import ru.ralvodex.mz.ui.util.EmptyScreen;

import rx.functions.Action0;

import timber.log.Timber;

final class InternetConnectivityHelper {

    /**
     * Non-null exactly while a receiver is registered with the activity; its presence stops a
     * second registration.
     */
    @Nullable private ConnectivityStateReceiver connectivityStateReceiver;

    /**
     * The last no-internet screen shown, kept so it can be removed when the network returns.
     */
    @Nullable private EmptyScreen noInternetMessage;

    private final BaseFragment fragment;

    public InternetConnectivityHelper(BaseFragment fragment) {
        this.fragment = fragment;
    }

    void onCreate() {
        setupNetworkConnectivity();
    }

    /**
     * Called from the fragment's onDestroy and before a replacement helper is made; it does
     * nothing when no receiver is registered.
     */
    void onDestroy() {
        unregisterConnectivityReceiver();
    }

    void setupNetworkConnectivity() {
        // Both flags are true: the first check counts as a start call and also reports
        // availability, so a connected fragment gets onInternetIsAvailable(true).
        checkInternetConnectivityState(true, true);
    }

    /**
     * This thing checks if onInternetIsAvailable() callback is reimplemented by subclasses.
     */
    private void checkInternetConnectivityHandlerOverriden() {
        try {
            Method method = fragment.getClass().getDeclaredMethod("onInternetIsAvailable",
                    boolean.class);
            if (method.getDeclaringClass().equals(BaseFragment.class)) {
                throw new RuntimeException("if fragment uses network it should" +
                        " reimplement onInternetIsAvailable()");
            }
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("if fragment uses network it should" +
                    " reimplement onInternetIsAvailable()");
        }
    }

    /**
     * isStartCall is passed through to the fragment callbacks; with reportAvailableState false, a
     * check that finds the network up stays silent.
     */
    void checkInternetConnectivityState(boolean isStartCall, boolean reportAvailableState) {
        boolean available = NetworkModule.isInternetConnectionAvailable(fragment.getActivity());
        if (available) {
            if (reportAvailableState) {
                fragment.onInternetIsAvailable(isStartCall);
            }
        } else {
            // While listening, the message is already shown and onInternetIsGone has already been
            // called, so neither repeats.
            if (connectivityStateReceiver == null) {
                Timber.d("internet connection is missing, notifying user, listening for availability");
                setNoInternetMessageVisible(true);
                fragment.onInternetIsGone(isStartCall);
                startListeningForNetworkAvailability();
            } else {
                Timber.d("already listening for network availability, not registering another receiver");
            }
        }
    }

    private void startListeningForNetworkAvailability() {
        connectivityStateReceiver = new ConnectivityStateReceiver();
        // Unregisters first, which clears the field so a later offline check can register anew,
        // then hides the message and reports with isStartCall false.
        connectivityStateReceiver.setOnInternetAvailableAction(() -> {
            Timber.d("internet connection became available!");
            unregisterConnectivityReceiver();
            setNoInternetMessageVisible(false);
            fragment.onInternetIsAvailable(false);
        });
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity, so unregistering must go through the same activity.
        fragment.getActivity().registerReceiver(connectivityStateReceiver, filter);
    }

    private void setNoInternetMessageVisible(boolean visible) {
        if (visible) {
            noInternetMessage = EmptyScreen.showIn(fragment, R.string.message_no_internet, R.drawable.bg_error_connectivity);
        } else {
            // Null when the message was never shown.
            if (noInternetMessage != null) {
                noInternetMessage.remove();
            }
        }
    }

    private void unregisterConnectivityReceiver() {
        if (connectivityStateReceiver != null) {
            fragment.getActivity().unregisterReceiver(connectivityStateReceiver);
            // Cleared so a second call does not unregister again, which Android rejects with
            // IllegalArgumentException.
            connectivityStateReceiver = null;
        }
    }

    /**
     * Handles network state changed event.
     */
    public static class ConnectivityStateReceiver extends BroadcastReceiver {

        @Nullable private Action0 onInternetAvailable;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Availability is read again from NetworkModule rather than from the intent extras.
            boolean available = NetworkModule.isInternetConnectionAvailable(context);
            Timber.d("received a network state change event, changed to: %s", available ? "available" : "not available");
            // Only events reporting availability fire the action; loss events are ignored, since
            // the helper listens only while offline.
            if (available) {
                if (onInternetAvailable != null) {
                    onInternetAvailable.call();
                }
            }
        }

        public void setOnInternetAvailableAction(Action0 action) {
            onInternetAvailable = action;
        }
    }

}
