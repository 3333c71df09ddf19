package ru.ralvodex.mz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.ralvodex.mz.ui.tours.TourOfferGroupsActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app the way a user does: from the manifest's launcher, through its dialogs, on to
 * the screens it starts. The replacement server must be running ({@link TestServer#start()}).
 */
public final class AppDriver {
    public static final long TIMEOUT = 15000;

    private AppDriver() {
    }

    public static ApplicationComponent app() {
        return MzApplication.getApplicationComponent(RuntimeEnvironment.getApplication());
    }

    /** Starts the launcher activity of the manifest, as Android does. */
    public static Activity launch() {
        resetClickDebounce();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(launcher, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ButterKnife blocks clicks until a posted runnable runs; the host drops it between tests, so
     * a test that ends right after a click would leave the next test's first click ignored.
     */
    private static void resetClickDebounce() {
        try {
            java.lang.reflect.Field enabled =
                    butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static AlertDialog awaitDialog(String title) throws InterruptedException {
        assertTrue("dialog " + title, TestServer.settleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing()
                    && d.findViewById(android.support.v7.appcompat.R.id.alertTitle) != null
                    && title.contentEquals(((android.widget.TextView) d.findViewById(
                    android.support.v7.appcompat.R.id.alertTitle)).getText());
        }, TIMEOUT));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Launches the app and answers the first-start dialogs with the default city and people. */
    public static TourOfferGroupsActivity launchPastFirstStart() throws InterruptedException {
        TourOfferGroupsActivity activity = (TourOfferGroupsActivity) launch();
        Context context = RuntimeEnvironment.getApplication();
        awaitDialog(context.getString(R.string.choose_city_title))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitDialog(context.getString(R.string.choose_people_count_title))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("groups shown", TestServer.settleUntil(
                () -> activity.getToolbar().getVisibility() == android.view.View.VISIBLE, TIMEOUT));
        return activity;
    }

    /** Signs in through the app's own AuthService, as the sign-in screen does. */
    public static void signIn(String login, String password) {
        assertTrue(app().authService().authorize(login, password).toBlocking().first());
    }

    /** Builds and shows the activity that {@code from} started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        assertTrue(intent.getComponent().getClassName(),
                expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
