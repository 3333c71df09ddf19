/*
 * Checks, under Robolectric, which text ErrorUtils.tryExtractErrorText picks for each kind of
 * error, and that the not-found dialog on the excursion details screen closes without opening
 * another screen. The server is started once for the class. The mapping test builds its errors
 * locally through text and serverError. The dialog test opens ExcursionDetailsActivity and waits
 * for the error it reports.
 */
package ru.ralvodex.mz.ui;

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
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.network.NetworkModule;
import ru.ralvodex.mz.network.entities.Duration;
import ru.ralvodex.mz.network.entities.ExcursionShort;
import ru.ralvodex.mz.network.entities.ServerError;
import ru.ralvodex.mz.network.services.ServerErrorException;
import ru.ralvodex.mz.ui.exceptions.RuntimeExceptionStringRes;
import ru.ralvodex.mz.ui.excursions.ExcursionDetailsActivity;
import ru.ralvodex.mz.ui.util.ErrorUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        // A code the app has no text for shows the server's text, or else the unknown-error text.
        assertEquals("Try later", text(serverError("{\"Code\":99,\"Err\":\"Try later\"}")));
        assertEquals(res.getString(R.string.message_unknown_error), text(serverError("{\"Code\":99}")));
        // A Retrofit network error, here an IOException while connecting, maps to the no-internet
        // text rather than to any server message.
        assertEquals(res.getString(R.string.message_no_internet),
                text(RetrofitError.networkError("http://127.0.0.1/", new IOException("refused"))));
        assertEquals(res.getString(R.string.error_reservation_failed),
                text(new RuntimeExceptionStringRes(R.string.error_reservation_failed)));
        // An exception of no known kind gets the fallback resource that text() passes in,
        // generic_loading_error.
        assertEquals(res.getString(R.string.generic_loading_error), text(new IllegalStateException()));
    }

    /** A screen's "not found" error dialog only closes. */
    @Test
    public void notFoundDialogOnlyCloses() throws Exception {
        // Id 999 with empty lists is an excursion this test expects the server not to know, so the
        // screen shows its not-found message.
        ExcursionShort missing = ExcursionShort.create("", Collections.emptyList(), Collections.emptyList(),
                Duration.create("1", "day"), 999, "Missing");
        ExcursionDetailsActivity details = Robolectric.buildActivity(ExcursionDetailsActivity.class,
                ExcursionDetailsActivity.createStartIntent(RuntimeEnvironment.getApplication(), missing))
                .setup().get();
        AppDriver.awaitMessage(details.getString(R.string.message_error_object_not_found))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the click's effects 100 ms to run, so that a screen started late would still be
        // seen by the check below.
        TestServer.settle(100);
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /**
     * Uses generic_loading_error as the fallback, so an unrecognised error yields that string, as
     * the last check in errorsMapToTheirMessages expects.
     */
    private static String text(Throwable error) {
        return ErrorUtils.tryExtractErrorText(RuntimeEnvironment.getApplication().getResources(), error,
                R.string.generic_loading_error);
    }

    private static ServerErrorException serverError(String json) {
        // Parses the body with the app's own Gson setup, so the Code and Err fields are read as
        // NetworkModule configures them.
        return new ServerErrorException(NetworkModule.createGson().fromJson(json, ServerError.class));
    }
}
