package ru.ralvodex.mz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.internal.NavigationMenuItemView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.tours.TourOfferGroupsActivity;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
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
        return awaitAlert(android.support.v7.appcompat.R.id.alertTitle, title);
    }

    public static AlertDialog awaitMessage(String message) throws InterruptedException {
        return awaitAlert(android.R.id.message, message);
    }

    private static AlertDialog awaitAlert(int viewId, String text) throws InterruptedException {
        assertTrue("dialog " + text, TestServer.settleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && d.findViewById(viewId) != null
                    && text.contentEquals(((TextView) d.findViewById(viewId)).getText());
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

    /** Waits until the app has started a screen, and takes its intent. */
    public static Intent awaitStarted(Activity from) throws InterruptedException {
        assertTrue("a screen started from " + from, TestServer.settleUntil(
                () -> shadowOf(from).peekNextStartedActivity() != null, TIMEOUT));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds and shows the activity that {@code from} started last, once it has started one. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        return build(awaitStarted(from), expected);
    }

    private static <T extends Activity> T build(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void clickFirstRow(Activity activity) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertTrue("rows", TestServer.settleUntil(() -> list.getChildCount() > 0, TIMEOUT));
        list.getChildAt(0).performClick();
    }

    /** The error the request fails with, which must be of the type. */
    public static <T extends Throwable> T failure(Class<T> type, Observable<?> request) {
        try {
            request.toBlocking().first();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), type.isInstance(e));
            return type.cast(e);
        }
        fail("no " + type.getSimpleName());
        return null;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts shown in a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    public static DrawerLayout openDrawer(BaseActivity from) {
        DrawerLayout drawer = (DrawerLayout) from.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        assertTrue("drawer open", animateUntil(from, () -> drawer.isDrawerOpen(GravityCompat.START)));
        return drawer;
    }

    /** Opens the drawer, taps the item, lets the drawer close; returns what that started, if anything. */
    public static Intent tapDrawerItem(BaseActivity from, int itemId) throws InterruptedException {
        DrawerLayout drawer = openDrawer(from);
        findMenuItem(from.findViewById(R.id.navigation_view), itemId).performClick();
        assertNull("started before the drawer closed", shadowOf(from).peekNextStartedActivity());
        assertTrue("drawer closed", animateUntil(from, () -> !drawer.isDrawerVisible(GravityCompat.START)));
        TestServer.settle(100);
        return shadowOf(from).getNextStartedActivity();
    }

    public static <T extends Activity> T drawerTo(BaseActivity from, int itemId, Class<T> screen)
            throws InterruptedException {
        Intent intent = tapDrawerItem(from, itemId);
        assertTrue("started", intent != null);
        return build(intent, screen);
    }

    /** Plays the display's part for the drawer's slide: frame by frame, the clock moves on and the window is drawn. */
    private static boolean animateUntil(Activity activity, BooleanSupplier condition) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
        return condition.getAsBoolean();
    }

    private static NavigationMenuItemView findMenuItem(View view, int itemId) {
        if (view instanceof NavigationMenuItemView
                && ((NavigationMenuItemView) view).getItemData().getItemId() == itemId) {
            return (NavigationMenuItemView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NavigationMenuItemView found = findMenuItem(((ViewGroup) view).getChildAt(i), itemId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
