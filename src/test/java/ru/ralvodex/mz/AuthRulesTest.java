/*
 * Tests run under Robolectric and check the rules sign-in rests on: how the session is persisted
 * and announced, which services carry a bearer token, and which error type each failure surfaces
 * as. They share the application component's single SessionManager, so each test first sets the
 * session state it depends on. One test points the services at a local recorder that answers every
 * path with 401, then restores the endpoint; the other tests talk to the replacement server
 * started once per class.
 */
package ru.ralvodex.mz;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.ralvodex.mz.network.SessionManager;
import ru.ralvodex.mz.network.services.ServerErrorException;
import ru.ralvodex.mz.ui.exceptions.AuthorizationError;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules sign in rests on: the stored session, the token header, and how auth errors come back. */
@RunWith(RobolectricTestRunner.class)
public class AuthRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Every test reaches the app's services, so the replacement server has to be up before the
        // first one runs.
        TestServer.start();
    }

    /** The session is kept in preferences (a new manager reads it), watched, and fully cleared. */
    @Test
    public void sessionIsStoredWatchedAndCleared() {
        SessionManager session = AppDriver.app().sessionManager();
        List<Object> changes = new ArrayList<>();
        // Records each emission of userInfoChanges, so the count checked after the clear covers
        // the value emitted at subscription plus the set and the clear.
        session.userInfoChanges().subscribe(changes::add);
        assertFalse(session.isAuthorized());

        session.setAuthorizedUserInfo("7", "Petr", "Sidorov", "tok-7");
        // A new SessionManager built on the application context has only persisted state to read,
        // so these checks test storage rather than the first manager's fields.
        SessionManager reread = new SessionManager(RuntimeEnvironment.getApplication());
        assertTrue(reread.isAuthorized());
        assertEquals("7", reread.getUserId());
        assertEquals("Petr", reread.getUserFirstName());
        assertEquals("Sidorov", reread.getUserLastName());
        assertEquals("tok-7", reread.getAuthToken());

        // After clearing, a fresh read gives a null token but empty strings for the id and names.
        session.clearAuthorizedUserState();
        reread = new SessionManager(RuntimeEnvironment.getApplication());
        assertFalse(reread.isAuthorized());
        assertNull(reread.getAuthToken());
        assertEquals("", reread.getUserId());
        assertEquals("", reread.getUserFirstName());
        // One at subscription, one per change.
        assertEquals(3, changes.size());

        // An empty token counts as signed out even though the id and names are set.
        session.setAuthorizedUserInfo("7", "Petr", "Sidorov", "");
        assertFalse(session.isAuthorized());
    }

    /**
     * Flights, booking and orders send the session's token (read on each request), the other
     * services send none; the access check sends the token it is given; a 401 from any of them
     * comes back as AuthorizationError.
     */
    @Test
    public void tokenGoesOnlyToAuthenticatedServices() throws Exception {
        // Maps each request path to its Authorization header, or to "none" when there is none. A
        // concurrent map is used because the server's handler threads write to it while the test
        // thread reads.
        Map<String, String> seen = new ConcurrentHashMap<>();
        // Port 0 lets the system pick a free loopback port, which is then read back to build the
        // base URL.
        HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", exchange -> {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            seen.put(exchange.getRequestURI().getPath(), header == null ? "none" : header);
            // Every path gets the same 401 with an error body, so each call below fails, and the
            // test checks only the header that was recorded and the error type.
            byte[] body = "{\"Code\":2,\"Err\":\"Authorization required\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        recorder.start();
        // The current endpoint is saved so the finally block can put it back for the tests that
        // run later.
        String base = System.getProperty("mz.api.base");
        ApplicationComponent app = AppDriver.app();
        try {
            // The services are made on first use, against the endpoint set then.
            System.setProperty("mz.api.base", "http://127.0.0.1:" + recorder.getAddress().getPort() + "/api/");
            app.sessionManager().setAuthorizedUserInfo("1", "Ivan", "Petrov", "tok-1");
            expectAuthorizationError(app.flightService().getFlightList("c"));
            expectAuthorizationError(app.tourBookingService().getTourOptions("c"));
            expectAuthorizationError(app.reservationService().getOrderInfo("c"));
            expectAuthorizationError(app.tourService().getHotelDescription("1"));
            expectAuthorizationError(app.excursionService().getExcursionDetail(1));
            expectAuthorizationError(app.officeService().getOfficeList(1, 0, 0, 45));
            expectAuthorizationError(app.authService().recoverPassword("a@mail.example"));
            // The access check is given its own token, tok-9, while the session holds tok-1, so
            // the recorded header shows which of the two it sent.
            expectAuthorizationError(app.authService().checkToken("tok-9"));
            assertEquals("Bearer tok-1", seen.get("/api/Flight/TourFlightsWithPrices"));
            assertEquals("Bearer tok-1", seen.get("/api/Basket/GetTourOptions"));
            assertEquals("Bearer tok-1", seen.get("/api/Order/GetOrderInfo"));
            assertEquals("none", seen.get("/api/Hotel/GetHotelDescription/1"));
            assertEquals("none", seen.get("/api/Excursion/GetExcursion/1"));
            assertEquals("none", seen.get("/api/Filial/GetFilials"));
            assertEquals("none", seen.get("/api/Auth/PasswordRecovery"));
            assertEquals("Bearer tok-9", seen.get("/api/Auth/GeneralAccessTest"));

            // Once the session is cleared, the order request still sends a header, built from the
            // null token as "Bearer null". This shows the token is read on each request and not
            // fixed when the service is made.
            app.sessionManager().clearAuthorizedUserState();
            expectAuthorizationError(app.reservationService().getOrderInfo("c"));
            assertEquals("Bearer null", seen.get("/api/Order/GetOrderInfo"));
        } finally {
            // Restored even when an assertion fails, because the services read this endpoint when
            // they are first used.
            System.setProperty("mz.api.base", base);
            recorder.stop(0);
        }
    }

    /**
     * Against the server: a wrong password is a server error (not a 401) and drops the session; a
     * failed registration drops it too; the access check passes a signed-in token.
     */
    @Test
    public void authErrorsAndAccessCheck() {
        ApplicationComponent app = AppDriver.app();
        SessionManager session = app.sessionManager();
        // A stale session is planted first, so the failed sign-in can be seen to drop it.
        session.setAuthorizedUserInfo("1", "Ivan", "Petrov", "stale");
        // A wrong password fails as ServerErrorException, not as AuthorizationError.
        AppDriver.failure(ServerErrorException.class, app.authService().authorize("ivan", "bad"));
        assertFalse(session.isAuthorized());

        AppDriver.signIn("anna", "anna123");
        assertEquals("Anna", session.getUserFirstName());
        // toBlocking().first() throws if the check fails, so reaching the next line means the
        // access check accepted the live token.
        app.authService().checkToken(session.getAuthToken()).toBlocking().first();
        // The login comes from nanoTime so it differs on every run. The email is malformed and the
        // registration must fail with ServerErrorException.
        AppDriver.failure(ServerErrorException.class, app.authService().register("Sidorov", "Petr", "+79990001122",
                "not-an-email", "Russia", "u" + System.nanoTime(), "secret1"));
        assertFalse(session.isAuthorized());
    }

    /**
     * Requires the request to fail with exactly an AuthorizationError; any other error, or no
     * error at all, fails the test.
     */
    private static void expectAuthorizationError(Observable<?> request) {
        AppDriver.failure(AuthorizationError.class, request);
    }
}
