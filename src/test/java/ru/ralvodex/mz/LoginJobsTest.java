/*
 * Exercises sign in, registration and password recovery through the real activities against the
 * test server. Each test launches the main screen, opens the profile from the drawer and accepts
 * the unauthorized dialog to reach LoginActivity through loginFromProfile. Fields are filled
 * directly on the views. TestServer.settle and settleUntil then let the app react, with
 * AppDriver.TIMEOUT as the limit for buttons to enable or screens to finish. Results are read from
 * started intents, dialogs, toasts and the application's SessionManager.
 */
package ru.ralvodex.mz;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.ralvodex.mz.network.SessionManager;
import ru.ralvodex.mz.ui.login.ForgotPasswordActivity;
import ru.ralvodex.mz.ui.login.LoginActivity;
import ru.ralvodex.mz.ui.login.widgets.LoginPasswordView;
import ru.ralvodex.mz.ui.reservations.MyReservationsActivity;
import ru.ralvodex.mz.ui.tours.TourOfferGroupsActivity;
import ru.ralvodex.mz.ui.widget.DictionarySelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, registration, password recovery and log out, reached from the app's start as a user does. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Signed out, the drawer's profile item meets a 401 whose dialog offers the sign in; a wrong
     * password shows the server's error, the right one goes back to the main screen with the user in
     * the session.
     */
    @Test
    public void signInFromProfileError() throws Exception {
        TourOfferGroupsActivity main = AppDriver.launchPastFirstStart();
        LoginActivity login = loginFromProfile(main);
        LoginPasswordView fields = (LoginPasswordView) login.findViewById(R.id.login_password_view);
        TextView signIn = (TextView) login.findViewById(R.id.login_sign_in_button);
        // With both fields still empty, the sign-in button starts disabled.
        assertFalse(signIn.isEnabled());

        fields.loginField.setText("ivan");
        fields.passwordField.setText("wrong");
        // Enabling is awaited rather than asserted at once, so the check does not depend on when
        // the app reacts to the typed text.
        assertTrue("sign in enabled", TestServer.settleUntil(signIn::isEnabled, AppDriver.TIMEOUT));
        signIn.performClick();
        // The wrong password brings up the invalid user or password message. Dismissing it with OK
        // must leave the login screen open, as the next assertion checks.
        AppDriver.awaitMessage(login.getString(R.string.message_error_invalid_user_password))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(login.isFinishing());

        fields.passwordField.setText("ivan123");
        // The short settle lets the changed password take effect before the second click.
        TestServer.settle(100);
        signIn.performClick();
        assertTrue("signed in", TestServer.settleUntil(login::isFinishing, AppDriver.TIMEOUT));
        // A successful sign in starts the main screen with FLAG_ACTIVITY_CLEAR_TOP. The session
        // then holds user id "1" for the login "ivan".
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(TourOfferGroupsActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        SessionManager session = AppDriver.app().sessionManager();
        assertEquals("1", session.getUserId());
        assertTrue(session.isAuthorized());
    }

    /**
     * Registration lists the synced countries, enables its button only when all is filled and
     * signs a new user in; its links open the browser.
     */
    @Test
    public void registrationSignsNewUserIn() throws Exception {
        LoginActivity login = loginFromProfile(AppDriver.launchPastFirstStart());
        // Registration opens inside the same LoginActivity, so the test waits for its button to
        // appear instead of waiting for a new activity.
        login.findViewById(R.id.login_registration_button).performClick();
        assertTrue("registration shown", TestServer.settleUntil(
                () -> login.findViewById(R.id.registration_button) != null, AppDriver.TIMEOUT));
        TextView register = (TextView) login.findViewById(R.id.registration_button);

        // Both the rules link and the agent registration link start an ACTION_VIEW intent, and a
        // settle sits between the two clicks.
        login.findViewById(R.id.registration_rules_view).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());
        TestServer.settle(100);
        login.findViewById(R.id.agent_registration_button).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());

        ((DictionarySelector) login.findViewById(R.id.registration_country)).getClickableView().performClick();
        // The country selector shows its choices as the latest AlertDialog, whose list holds the
        // synced dictionary.
        AlertDialog countries = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = countries.getListView();
        // Version 2 of the dictionary deleted the seventh country of the bundled one.
        assertEquals(6, list.getCount());
        assertEquals("Russia", list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        // The nanoTime suffix in base 36 gives a login and e-mail not used before, so a repeated
        // run does not try to register an account the server already holds.
        String name = "u" + Long.toString(System.nanoTime(), 36);
        text(login, R.id.surname, "Sidorov");
        text(login, R.id.name, "Petr");
        text(login, R.id.registration_phone, "+79990001122");
        text(login, R.id.registration_email, name + "@mail.example");
        LoginPasswordView fields = (LoginPasswordView) login.findViewById(R.id.login_password_view);
        fields.loginField.setText(name);
        fields.passwordField.setText("secret1");
        TestServer.settle(100);
        // Every field is filled but the rules box is unchecked, so the register button must still
        // be disabled.
        assertFalse(register.isEnabled());
        ((android.widget.CheckBox) login.findViewById(R.id.registration_rules_check)).setChecked(true);
        assertTrue("register enabled", TestServer.settleUntil(register::isEnabled, AppDriver.TIMEOUT));
        register.performClick();
        assertTrue("registered", TestServer.settleUntil(login::isFinishing, AppDriver.TIMEOUT));
        SessionManager session = AppDriver.app().sessionManager();
        assertTrue(session.isAuthorized());
        assertEquals("Petr", session.getUserFirstName());
        assertEquals("Sidorov", session.getUserLastName());
        // Authorizing again with the new login and password confirms that the server kept the
        // account.
        assertTrue(AppDriver.app().authService().authorize(name, "secret1").toBlocking().first());
    }

    /** Recovery rejects a malformed e-mail on the device and shows the server's message for a known one. */
    @Test
    public void passwordRecoveryShowsServerMessage() throws Exception {
        LoginActivity login = loginFromProfile(AppDriver.launchPastFirstStart());
        login.findViewById(R.id.login_forgot_password_button).performClick();
        ForgotPasswordActivity forgot = AppDriver.next(login, ForgotPasswordActivity.class);
        EditText email = (EditText) forgot.findViewById(R.id.forgot_password_email);

        // An address without "@" is rejected on the device with the format message, before any
        // request is made.
        email.setText("anna.mail.example");
        forgot.findViewById(R.id.forgot_password_action).performClick();
        AppDriver.awaitMessage(forgot.getString(R.string.message_error_email_format))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        email.setText("anna@mail.example");
        TestServer.settle(100);
        forgot.findViewById(R.id.forgot_password_action).performClick();
        // The server's answer arrives as a toast, so the test waits until one exists. The answer
        // is expected to echo the address that was sent.
        assertTrue("message", TestServer.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null,
                AppDriver.TIMEOUT));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("anna@mail.example"));
    }

    /** From the main screen, signed out: drawer → profile → the 401 dialog's OK → the sign in screen. */
    private static LoginActivity loginFromProfile(TourOfferGroupsActivity main) throws Exception {
        // While the user is signed out, opening the profile is expected to show the unauthorized
        // message. Its OK button leads to LoginActivity.
        MyReservationsActivity profile = AppDriver.drawerTo(main, R.id.nav_profile, MyReservationsActivity.class);
        AppDriver.awaitMessage(profile.getString(R.string.message_error_unauthorized))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginActivity login = AppDriver.next(profile, LoginActivity.class);
        // The login screen must be opened with EXTRA_REDIRECT_ON_MAIN_SCREEN set to true. Because
        // the default is false, a missing extra also fails.
        assertTrue(login.getIntent().getBooleanExtra(Consts.EXTRA_REDIRECT_ON_MAIN_SCREEN, false));
        return login;
    }

    /**
     * Assumes the view with this id is an EditText, otherwise the cast throws ClassCastException.
     */
    private static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
