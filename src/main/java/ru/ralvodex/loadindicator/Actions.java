/*
 * Wraps RxJava actions so that their bodies run on the Android main thread. Each wrapper calls the
 * action directly when already on the main looper and otherwise posts it there. Posting uses the
 * given view's own queue when the view is attached and the SDK is KitKat or newer, and a
 * main-looper Handler in every other case. The Action1 variants capture the argument, so the
 * posted runnable passes the same value.
 */
package ru.ralvodex.loadindicator;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import rx.functions.Action0;
import rx.functions.Action1;

final class Actions {

    public static Action0 postToUiThread(final View view, final Action0 action) {
        return new Action0() {
            @Override
            public void call() {

                if (isOnUiThread()) {
                    action.call();
                } else {
                    postRunnableToUiThread(view, new Runnable() {
                        @Override
                        public void run() {
                            action.call();
                        }
                    });
                }
            }
        };
    }

    public static <T> Action1<T> postToUiThread(final View view, final Action1<T> action) {
        // Not forced, so a call made on the main thread runs inline.
        return postToUiThread(view, false, action);
    }

    public static <T> Action1<T> postToUiThread(final View view, final boolean force, final Action1<T> action) {
        return new Action1<T>() {
            @Override
            public void call(final T t) {

                // when forced, post even if already on the UI thread
                if (!force && isOnUiThread()) {
                    action.call(t);
                } else {
                    postRunnableToUiThread(view, new Runnable() {
                        @Override
                        public void run() {
                            action.call(t);
                        }
                    });
                }
            }
        };
    }

    private static void postRunnableToUiThread(final View view, final Runnable runnable) {
        // View.isAttachedToWindow exists only from KitKat on; the short-circuit keeps it from
        // being called on older SDKs.
        boolean canUseViewToPost = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && view.isAttachedToWindow();
        if (canUseViewToPost) {
            view.post(runnable);
        } else {
            // A Handler bound to the main looper posts there from any thread, whether or not the
            // view is attached.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        }
    }

    public static boolean isOnUiThread() {
        // True only when the calling thread's looper is the main looper; threads without a looper
        // get null and therefore false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
