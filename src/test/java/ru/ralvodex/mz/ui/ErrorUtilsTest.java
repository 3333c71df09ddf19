package ru.ralvodex.mz.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;

import retrofit.RetrofitError;

import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.network.NetworkModule;
import ru.ralvodex.mz.network.entities.Duration;
import ru.ralvodex.mz.network.entities.ExcursionShort;
import ru.ralvodex.mz.network.entities.ServerError;
import ru.ralvodex.mz.network.services.ServerErrorException;
import ru.ralvodex.mz.ui.about.AboutAppActivity;
import ru.ralvodex.mz.ui.exceptions.AuthorizationError;
import ru.ralvodex.mz.ui.exceptions.RuntimeExceptionStringRes;
import ru.ralvodex.mz.ui.excursions.ExcursionDetailsActivity;
import ru.ralvodex.mz.ui.login.LoginActivity;
import ru.ralvodex.mz.ui.util.ErrorUtils;
import ru.ralvodex.mz.util.Actions;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages ErrorUtils gives the errors of the replacement server, of the network and of the app. */
@RunWith(RobolectricTestRunner.class)
public class ErrorUtilsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void errorsMapToTheirMessages() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Codes the server sends get the app's own texts.
        assertEquals(res.getString(R.string.message_error_invalid_user_password),
                text(error(AppDriver.app().authService().authorize("ivan", "wrong"))));
        assertEquals(res.getString(R.string.message_error_user_not_found),
                text(error(AppDriver.app().authService().authorize("nobody" + System.nanoTime(), "x"))));
        assertEquals(res.getString(R.string.message_error_object_not_found),
                text(error(AppDriver.app().excursionService().getExcursionDetail(999))));
        // A code the app has no text for shows the server's text, or else the unknown-error text.
        assertEquals("Try later", text(serverError("{\"Code\":99,\"Err\":\"Try later\"}")));
        assertEquals(res.getString(R.string.message_unknown_error), text(serverError("{\"Code\":99}")));

        // A 401 is no server error: it asks to sign in again.
        Throwable unauthorized = error(AppDriver.app().reservationService().getBookingList("1"));
        assertTrue(String.valueOf(unauthorized), unauthorized instanceof AuthorizationError);
        assertEquals(res.getString(R.string.message_error_unauthorized), text(unauthorized));
        assertNull(ErrorUtils.tryExtractErrorText(res, unauthorized));

        assertEquals(res.getString(R.string.message_no_internet),
                text(RetrofitError.networkError("http://127.0.0.1/", new IOException("refused"))));
        assertEquals(res.getString(R.string.error_reservation_failed),
                text(new RuntimeExceptionStringRes(R.string.error_reservation_failed)));
        assertEquals(res.getString(R.string.generic_loading_error), text(new IllegalStateException()));
    }

    /** A screen's error dialog: "not found" only closes, while the 401 one opens the sign in. */
    @Test
    public void errorDialogsAndTheSignInOffer() throws Exception {
        ExcursionShort missing = ExcursionShort.create("", Collections.emptyList(), Collections.emptyList(),
                Duration.create("1", "day"), 999, "Missing");
        ExcursionDetailsActivity details = Robolectric.buildActivity(ExcursionDetailsActivity.class,
                ExcursionDetailsActivity.createStartIntent(RuntimeEnvironment.getApplication(), missing))
                .setup().get();
        AppDriver.awaitMessage(details.getString(R.string.message_error_object_not_found))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.settle(100);
        assertNull(shadowOf(details).getNextStartedActivity());

        AboutAppActivity screen = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        Actions.handleGenericError(screen).call(error(AppDriver.app().reservationService().getBookingList("1")));
        AppDriver.awaitMessage(screen.getString(R.string.message_error_unauthorized))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.settle(100);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(Consts.EXTRA_REDIRECT_ON_MAIN_SCREEN, false));
    }

    private static String text(Throwable error) {
        return ErrorUtils.tryExtractErrorText(RuntimeEnvironment.getApplication().getResources(), error,
                R.string.generic_loading_error);
    }

    private static Throwable error(Observable<?> request) {
        return request.materialize().toBlocking().first().getThrowable();
    }

    private static ServerErrorException serverError(String json) {
        return new ServerErrorException(NetworkModule.createGson().fromJson(json, ServerError.class));
    }
}
