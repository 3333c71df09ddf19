/*
 * Factories for RxJava 1 callbacks that log, show toasts, run work on the main thread, start
 * activities and show error dialogs. Each factory only captures its arguments in a closure, and
 * nothing happens until the returned action is called, usually from a subscribe or doOn step. The
 * UI-thread variants share postRunnableToUiThread, which picks between posting through the given
 * View and posting through a main-looper Handler. The only shared state is the NO_ACTION instance.
 */
package ru.ralvodex.mz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.util.ErrorUtils;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Useful, generic actions that can be used in RX chains
 */
public class Actions {

    /**
     * Shared do-nothing action for call sites that need an Action0 but have no work to do.
     */
    public static Action0 NO_ACTION = new Action0() {
        @Override public void call() {}
    };

    /**
     * A new instance is made on each call, because a static field cannot carry the type parameter
     * T.
     */
    public static <T> Action1<T> noAction() {
        return new Action1<T>() {
            @Override public void call(T t) {}
        };
    }

    /**
     * When printItem is true, the item is appended after a space using string concatenation, so a
     * message "loaded" and item 5 log "loaded 5", and a null item logs "loaded null".
     */
    public static <T> Action1<T> logMessage(final String message, final boolean printItem) {
        return new Action1<T>() {
            @Override public void call(T item) {
                Timber.d(message + (printItem ? " " + item : ""));
            }
        };
    }

    public static Action0 logMessage(final String message) {
        return new Action0() {
            @Override public void call() {
                Timber.d(message);
            }
        };
    }

    /**
     * The throwable is passed to Timber, so its stack trace is logged at error level along with
     * the message.
     */
    public static Action1<Throwable> logError(final String message) {
        return new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                Timber.e(throwable, message);
            }
        };
    }

    /**
     * Shows a Toast, so it is meant to run on the main thread; wrap it with postToUiThread when
     * errors may arrive on a background thread.
     */
    public static Action1<Throwable> logAndToast(Context context, final String message) {
        return new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Timber.e(throwable, message);
            }
        };
    }

    public static Action1<Throwable> logAndToast(Context context, int messageResId) {
        // The string is looked up once, when the factory is called, not each time an error
        // arrives.
        final String message = context.getString(messageResId);
        return new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Timber.e(throwable, message);
            }
        };
    }

    /**
     * Runs the action inline when already on the UI thread; otherwise posts it. The call may
     * therefore be synchronous or asynchronous, depending on the caller's thread.
     */
    public static Action0 postToUiThread(View view, final Action0 action) {
        return new Action0() {
            @Override public void call() {
                if (RxUtils.isOnUiThread()) {
                    action.call();
                } else {
                    postRunnableToUiThread(view, action::call);
                }
            }
        };
    }

    public static <T> Action1<T> postToUiThread(View view, final Action1<T> action) {
        return postToUiThread(view, false, action);
    }

    /**
     * With force set to true, the action is always posted, even from the UI thread, so it runs on
     * a later pass of the main message loop. The item is captured per call so each post carries
     * its own value.
     */
    public static <T> Action1<T> postToUiThread(View view, boolean force, final Action1<T> action) {
        return new Action1<T>() {
            @Override public void call(final T item) {
                if (force == false && RxUtils.isOnUiThread()) {
                    action.call(item);
                } else {
                    postRunnableToUiThread(view, () -> action.call(item));
                }
            }
        };
    }

    /**
     * View.isAttachedToWindow exists only from KITKAT on, so older releases always use a Handler
     * on the main looper. A detached view also falls back to the Handler, so the runnable still
     * reaches the main thread. The view must not be null on KITKAT and later.
     */
    private static void postRunnableToUiThread(View view, Runnable runnable) {
        boolean canUseViewToPost;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            canUseViewToPost = view.isAttachedToWindow();
        } else {
            canUseViewToPost = false;
        }
        if (canUseViewToPost) {
            view.post(runnable);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        }
    }

    public static Action0 startActivity(final Context context, final Class<?> clazz) {
        // The cast to Func1 picks the transformer overload over the one taking a String extra
        // name.
        return startActivity(context, clazz, (Func1<Intent, Intent>) null);
    }

    /**
     * Builds a fresh Intent for each emitted item and stores the item under extraName.
     */
    public static <T extends Parcelable> Action1<T> startActivity(final Context context, final Class<?> clazz, final String extraName) {
        return new Action1<T>() {
            @Override public void call(T parcelable) {
                final Intent i = new Intent(context, clazz);
                i.putExtra(extraName, parcelable);
                context.startActivity(i);
            }
        };
    }

    /**
     * The transformer may change the Intent or return a different one; whatever it returns is what
     * gets started.
     */
    public static Action0 startActivity(final Context context, final Class<?> clazz,
                                        @Nullable final Func1<Intent, Intent> intentTransformer) {
        return new Action0() {
            @Override public void call() {
                Intent i = new Intent(context, clazz);
                if (intentTransformer != null) {
                    i = intentTransformer.call(i);
                }
                context.startActivity(i);
            }
        };
    }

    /**
     * The cast picks the transformer overload; code is the request code that comes back to this
     * Activity's onActivityResult.
     */
    public static Action0 startActivityForResult(final Activity context, final Class<?> clazz, final int code) {
        return startActivityForResult(context, clazz, code, (Func1<Intent, Intent>) null);
    }

    public static <T extends Parcelable> Action1<T> startActivityForResult(
            final Activity context, final Class<?> clazz, final int code, final String extraName) {
        return new Action1<T>() {
            @Override public void call(T parcelable) {
                final Intent i = new Intent(context, clazz);
                i.putExtra(extraName, parcelable);
                context.startActivityForResult(i, code);
            }
        };
    }

    public static Action0 startActivityForResult(final Activity context, final Class<?> clazz, final int code,
                                        @Nullable final Func1<Intent, Intent> intentTransformer) {
        return new Action0() {
            @Override public void call() {
                Intent i = new Intent(context, clazz);
                if (intentTransformer != null) {
                    i = intentTransformer.call(i);
                }
                context.startActivityForResult(i, code);
            }
        };
    }

    /**
     * The message comes from ErrorUtils, with defaultErrorRes as the fallback text. An action is
     * also extracted from the error, but it is used only when no default action is given. When
     * neither exists, the OK button has no listener and only closes the dialog. Because it builds
     * a dialog, it needs an Activity context and the main thread.
     */
    public static Action1<Throwable> handleGenericError(Context context, @StringRes final int defaultErrorRes,
                                                        final Action0 defaultDialogOkClickAction) {
        return (e) -> {
            String errorMessage = ErrorUtils.tryExtractErrorText(context.getResources(), e, defaultErrorRes);
            Action0 errorAction = ErrorUtils.tryExtractErrorAction(context, e);
            // the given default action takes precedence over the one extracted from the error
            Action0 clickAction = defaultDialogOkClickAction != null ? defaultDialogOkClickAction : errorAction;
            new AlertDialog.Builder(context)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.action_ok, clickAction == null ? null :
                                    (d, w) -> clickAction.call()
                    )
                    .show();
        };
    }

    /**
     * Passes a null OK action, so an action extracted from the error, if any, runs on OK.
     */
    public static Action1<Throwable> handleGenericError(Context context, @StringRes final int defaultErrorRes) {
        return handleGenericError(context, defaultErrorRes, null);
    }

    public static Action1<Throwable> handleGenericError(Context context) {
        return handleGenericError(context, R.string.message_unknown_error);
    }
}
