/*
 * Dagger module that builds the app's REST clients. Each provider points a Retrofit RestAdapter at
 * the base URL plus a per-service path root, builds the API interface and wraps it in a service
 * object. All APIs share one Gson converter that the constructor creates. There are two
 * OkHttpClient bindings: a plain one, and one named auth_http_client whose interceptor adds an
 * authorization header built from the SessionManager token. Flight, booking and reservation
 * services use the named client; AuthService gets the plain client together with the
 * SessionManager. A static connectivity check sits alongside.
 */
package ru.ralvodex.mz.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import retrofit.RestAdapter;
import retrofit.RestAdapter.LogLevel;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

import ru.ralvodex.mz.BuildConfig;
import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.MzApplication;
import ru.ralvodex.mz.annotations.ApplicationScope;
import ru.ralvodex.mz.network.services.AuthService;
import ru.ralvodex.mz.network.services.AuthServiceApi;
import ru.ralvodex.mz.network.services.CompanyInfoService;
import ru.ralvodex.mz.network.services.CompanyInfoServiceApi;
import ru.ralvodex.mz.network.services.DictionarySyncService;
import ru.ralvodex.mz.network.services.DictionarySyncServiceApi;
import ru.ralvodex.mz.network.services.ExcursionService;
import ru.ralvodex.mz.network.services.ExcursionServiceApi;
import ru.ralvodex.mz.network.services.FilterDictionaryService;
import ru.ralvodex.mz.network.services.FilterDictionaryServiceApi;
import ru.ralvodex.mz.network.services.FlightService;
import ru.ralvodex.mz.network.services.FlightServiceApi;
import ru.ralvodex.mz.network.services.OfficeService;
import ru.ralvodex.mz.network.services.OfficeServiceApi;
import ru.ralvodex.mz.network.services.ReservationsService;
import ru.ralvodex.mz.network.services.ReservationsServiceApi;
import ru.ralvodex.mz.network.services.TourBookingService;
import ru.ralvodex.mz.network.services.TourBookingServiceApi;
import ru.ralvodex.mz.network.services.TourCategoryService;
import ru.ralvodex.mz.network.services.TourCategoryServiceApi;
import ru.ralvodex.mz.network.services.TourService;
import ru.ralvodex.mz.network.services.TourServiceApi;
import ru.ralvodex.mz.network.util.AutoParcelAdapterFactory;

@dagger.Module
public class NetworkModule {

    /**
     * Path roots are appended to the base URL. The empty root means the API is served from the
     * base itself, and the auth, tour and tour-booking APIs share it.
     */
    public static final String TOUR_SERVICE_API_ROOT = "";
    public static final String ORDER_SERVICE_API_ROOT = "Order";

    public static final String EXCURSION_SERVICE_API_ROOT = "Excursion";
    public static final String TOUR_CATEGORY_SERVICE_API_ROOT = "TourCategory";

    public static final String OFFICE_SERVICE_API_ROOT = "Filial";

    public static final String DICTIONARY_SYNC_SERVICE_API_ROOT = "FilterDictionary";
    public static final String FLIGHT_SERVICE_API_ROOT = "Flight";

    /**
     * Retrofit logs basic request and response lines only in QA builds and stays silent otherwise.
     */
    private static final LogLevel LOG_LEVEL = BuildConfig.QA ? LogLevel.BASIC : LogLevel.NONE;
    /**
     * Built once per module instance and passed to every RestAdapter, so all APIs map JSON with
     * identical rules.
     */
    private final GsonConverter gsonConverter;

    public NetworkModule() {
        gsonConverter = new GsonConverter(createGson());
    }

    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new AutoParcelAdapterFactory())
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .disableHtmlEscaping()
                .create();
    }

    /**
     * Builds a fresh RestAdapter on each call and returns Retrofit's runtime implementation of
     * pClass. Nothing is cached here, so each provider's scope is what keeps its API to one
     * instance.
     */
    private static <T> T createApiForServiceRoot(Class<T> pClass, String pServiceRoot,
                                                 OkHttpClient pHttpClient, Converter pConverter) {
        RestAdapter restAdapter = buildApiForServiceRoot(pHttpClient, pServiceRoot, pConverter)
                .build();
        return restAdapter.create(pClass);
    }

    private static RestAdapter.Builder buildApiForServiceRoot(OkHttpClient pHttpClient, String pServiceRoot,
                                                              Converter pConverter) {

        // Wrapping the injected OkHttpClient in OkClient makes its timeouts and interceptors apply
        // to every call of this API.
        return new RestAdapter.Builder()
                .setClient(new OkClient(pHttpClient))
                .setEndpoint(System.getProperty("mz.api.base", "https://backend.example/api/") + pServiceRoot)
                .setLogLevel(LOG_LEVEL)
                .setConverter(pConverter);
    }

    /**
     * One SessionManager per scope, so the authenticating interceptor and AuthService read and
     * write the same stored session.
     */
    @Provides
    @ApplicationScope
    SessionManager provideSessionManager(MzApplication application) {
        return new SessionManager(application);
    }

    /**
     * Uses the plain client, so auth requests go out without the token header. The SessionManager
     * is handed to AuthService instead.
     */
    @Provides
    @ApplicationScope
    AuthService provideAuthService(OkHttpClient client, SessionManager sessionManager) {
        AuthServiceApi api = createApiForServiceRoot(AuthServiceApi.class, TOUR_SERVICE_API_ROOT,
                client, gsonConverter);
        return new AuthService(api, sessionManager);
    }

    @Provides
    @ApplicationScope
    TourCategoryService provideTourCategoryService(OkHttpClient client) {
        TourCategoryServiceApi api = createApiForServiceRoot(TourCategoryServiceApi.class, TOUR_CATEGORY_SERVICE_API_ROOT,
                client, gsonConverter);
        return new TourCategoryService(api);
    }

    @Provides
    @ApplicationScope
    TourService provideTourService(OkHttpClient client) {
        TourServiceApi api = createApiForServiceRoot(TourServiceApi.class, TOUR_SERVICE_API_ROOT,
                client, gsonConverter);
        return new TourService(api);
    }

    @Provides
    @ApplicationScope
    ExcursionService provideExcursionService(OkHttpClient client) {
        ExcursionServiceApi api = createApiForServiceRoot(ExcursionServiceApi.class, EXCURSION_SERVICE_API_ROOT,
                client, gsonConverter);
        return new ExcursionService(api);
    }

    @Provides
    @ApplicationScope
    CompanyInfoService provideCompanyInfoService(OkHttpClient client) {
        // Company info and office APIs share the Filial root, just as dictionary sync and filter
        // dictionary below share FilterDictionary.
        CompanyInfoServiceApi api = createApiForServiceRoot(CompanyInfoServiceApi.class, OFFICE_SERVICE_API_ROOT,
                client, gsonConverter);
        return new CompanyInfoService(api);
    }

    @Provides
    @ApplicationScope
    OfficeService provideOfficeService(OkHttpClient client) {
        OfficeServiceApi api = createApiForServiceRoot(OfficeServiceApi.class, OFFICE_SERVICE_API_ROOT,
                client, gsonConverter);
        return new OfficeService(api);
    }

    @Provides
    @ApplicationScope
    DictionarySyncService provideDictionarySyncService(OkHttpClient client) {
        DictionarySyncServiceApi api = createApiForServiceRoot(DictionarySyncServiceApi.class,
                DICTIONARY_SYNC_SERVICE_API_ROOT, client, gsonConverter);
        return new DictionarySyncService(api);
    }

    @Provides
    @ApplicationScope
    FilterDictionaryService provideFilterDictionaryService(OkHttpClient client) {
        FilterDictionaryServiceApi api = createApiForServiceRoot(FilterDictionaryServiceApi.class,
                DICTIONARY_SYNC_SERVICE_API_ROOT, client, gsonConverter);
        return new FilterDictionaryService(api);
    }

    /**
     * This provider and the next two take the named client, so every request of these services
     * carries the session token header.
     */
    @Provides
    @ApplicationScope
    FlightService provideFlightService(@Named("auth_http_client") OkHttpClient client) {
        FlightServiceApi api = createApiForServiceRoot(FlightServiceApi.class,
                FLIGHT_SERVICE_API_ROOT, client, gsonConverter);
        return new FlightService(api);
    }

    @Provides
    @ApplicationScope
    TourBookingService provideTourBookingService(@Named("auth_http_client") OkHttpClient client) {
        TourBookingServiceApi api = createApiForServiceRoot(TourBookingServiceApi.class,
                TOUR_SERVICE_API_ROOT, client, gsonConverter);
        return new TourBookingService(api);
    }

    @Provides
    @ApplicationScope
    ReservationsService provideReservationService(@Named("auth_http_client") OkHttpClient client) {
        ReservationsServiceApi api = createApiForServiceRoot(ReservationsServiceApi.class,
                ORDER_SERVICE_API_ROOT, client, gsonConverter);
        return new ReservationsService(api);
    }

    /**
     * Client for endpoints that need no token. Both clients allow 60 seconds to connect and 60
     * seconds per read.
     */
    @Provides
    @ApplicationScope
    OkHttpClient provideHttpClient() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(60, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
        return client;
    }

    /**
     * A separate client instance, so the header interceptor never touches requests made through
     * the plain client.
     */
    @Provides
    @Named("auth_http_client")
    @ApplicationScope
    OkHttpClient provideAuthenticatingHttpClient(final SessionManager sessionManager) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(60, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
        // Added as a network interceptor, so it runs for each request actually sent over the wire,
        // including redirects and retries.
        client.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                // The token is read on every request rather than captured once, so a login or
                // logout through SessionManager takes effect without rebuilding the client.
                String authToken = sessionManager.getAuthToken();
                requestBuilder.addHeader(Consts.HEADER_AUTHORIZATION, Consts.HEADER_AUTHORIZATION_TOKEN_PREFIX + authToken);
                return chain.proceed(requestBuilder.build());
            }
        });
        return client;
    }

    /**
     * Returns true when the active network is connected or still connecting. A null NetworkInfo
     * means no active network and gives false.
     */
    public static boolean isInternetConnectionAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
