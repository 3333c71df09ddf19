/*
 * Builds and holds the application's shared object graph. initialize creates one provider per
 * dependency from the module factories and wraps each in a ScopedProvider, so every accessor
 * returns one instance per type for the life of the component. That instance is built lazily on
 * the first get(). The providers depend on each other: each factory receives providers created on
 * earlier lines, so the order in initialize matters. Two separate OkHttpClient providers exist: a
 * plain one behind the catalog services and the auth service, and an authenticating one, built
 * from the session manager, behind the flight, tour booking and reservation services.
 */
package ru.ralvodex.mz;

import android.database.sqlite.SQLiteOpenHelper;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import ru.ralvodex.mz.db.DbModule;
import ru.ralvodex.mz.db.DbModule_ProvideSqliteOpenHelperFactory;
import ru.ralvodex.mz.db.DbModule_ProvideStorIOSQLiteFactory;
import ru.ralvodex.mz.db.StorIODictionaryStorage;
import ru.ralvodex.mz.network.NetworkModule;
import ru.ralvodex.mz.network.NetworkModule_ProvideAuthServiceFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideAuthenticatingHttpClientFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideCompanyInfoServiceFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideDictionarySyncServiceFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideExcursionServiceFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideFilterDictionaryServiceFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideFlightServiceFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideHttpClientFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideOfficeServiceFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideReservationServiceFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideSessionManagerFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideTourBookingServiceFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideTourCategoryServiceFactory;
import ru.ralvodex.mz.network.NetworkModule_ProvideTourServiceFactory;
import ru.ralvodex.mz.network.SessionManager;
import ru.ralvodex.mz.network.services.AuthService;
import ru.ralvodex.mz.network.services.CompanyInfoService;
import ru.ralvodex.mz.network.services.DictionarySyncService;
import ru.ralvodex.mz.network.services.ExcursionService;
import ru.ralvodex.mz.network.services.FilterDictionaryService;
import ru.ralvodex.mz.network.services.FlightService;
import ru.ralvodex.mz.network.services.OfficeService;
import ru.ralvodex.mz.network.services.ReservationsService;
import ru.ralvodex.mz.network.services.TourBookingService;
import ru.ralvodex.mz.network.services.TourCategoryService;
import ru.ralvodex.mz.network.services.TourService;
import ru.ralvodex.mz.sync.DictionarySync;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<MzApplication> provideApplicationProvider;

  private Provider<RefWatcher> provideRefWatcherProvider;

  private Provider<SQLiteOpenHelper> provideSqliteOpenHelperProvider;

  private Provider<StorIOSQLite> provideStorIOSQLiteProvider;

  /**
   * Plain client; shares its type with provideAuthenticatingHttpClientProvider, so the two are
   * told apart only by field name.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<TourCategoryService> provideTourCategoryServiceProvider;

  private Provider<TourService> provideTourServiceProvider;

  private Provider<ExcursionService> provideExcursionServiceProvider;

  private Provider<CompanyInfoService> provideCompanyInfoServiceProvider;

  private Provider<OfficeService> provideOfficeServiceProvider;

  private Provider<FilterDictionaryService> provideFilterDictionaryServiceProvider;

  private Provider<DictionarySyncService> provideDictionarySyncServiceProvider;

  private Provider<StorIODictionaryStorage> provideDictionaryStorageProvider;

  private Provider<DictionarySync> provideDictionarySyncProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  /**
   * Client built from the session manager rather than from provideHttpClientProvider, so it is a
   * separate OkHttpClient instance.
   */
  private Provider<OkHttpClient> provideAuthenticatingHttpClientProvider;

  private Provider<FlightService> provideFlightServiceProvider;

  private Provider<TourBookingService> provideTourBookingServiceProvider;

  private Provider<ReservationsService> provideReservationServiceProvider;

  /**
   * Private, so it is reached only through Builder.build, which has already made sure all three
   * modules are set. The assert is evaluated only when Java assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each line may use only providers assigned above it; moving a line ahead of a provider it
   * passes would hand the factory a null field.
   */
  private void initialize(final Builder builder) {  
    // Created first because the RefWatcher, the SQLite helper, the dictionary storage and the
    // session manager all take it.
    this.provideApplicationProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    this.provideRefWatcherProvider = ScopedProvider.create(ApplicationModule_ProvideRefWatcherFactory.create(builder.applicationModule, provideApplicationProvider));
    // The helper and the StorIOSQLite built on it are both scoped, so the whole app shares one
    // database connection wrapper.
    this.provideSqliteOpenHelperProvider = ScopedProvider.create(DbModule_ProvideSqliteOpenHelperFactory.create(builder.dbModule, provideApplicationProvider));
    this.provideStorIOSQLiteProvider = ScopedProvider.create(DbModule_ProvideStorIOSQLiteFactory.create(builder.dbModule, provideSqliteOpenHelperProvider));
    this.provideHttpClientProvider = ScopedProvider.create(NetworkModule_ProvideHttpClientFactory.create(builder.networkModule));
    this.provideTourCategoryServiceProvider = ScopedProvider.create(NetworkModule_ProvideTourCategoryServiceFactory.create(builder.networkModule, provideHttpClientProvider));
    this.provideTourServiceProvider = ScopedProvider.create(NetworkModule_ProvideTourServiceFactory.create(builder.networkModule, provideHttpClientProvider));
    this.provideExcursionServiceProvider = ScopedProvider.create(NetworkModule_ProvideExcursionServiceFactory.create(builder.networkModule, provideHttpClientProvider));
    this.provideCompanyInfoServiceProvider = ScopedProvider.create(NetworkModule_ProvideCompanyInfoServiceFactory.create(builder.networkModule, provideHttpClientProvider));
    this.provideOfficeServiceProvider = ScopedProvider.create(NetworkModule_ProvideOfficeServiceFactory.create(builder.networkModule, provideHttpClientProvider));
    this.provideFilterDictionaryServiceProvider = ScopedProvider.create(NetworkModule_ProvideFilterDictionaryServiceFactory.create(builder.networkModule, provideHttpClientProvider));
    this.provideDictionarySyncServiceProvider = ScopedProvider.create(NetworkModule_ProvideDictionarySyncServiceFactory.create(builder.networkModule, provideHttpClientProvider));
    // Needs both the database wrapper and the application, so it comes after both of their
    // providers.
    this.provideDictionaryStorageProvider = ScopedProvider.create(ApplicationModule_ProvideDictionaryStorageFactory.create(builder.applicationModule, provideStorIOSQLiteProvider, provideApplicationProvider));
    // Joins the remote dictionary service with local storage; the first get() on it also builds
    // the service, storage, StorIOSQLite and SQLite helper if they do not exist yet.
    this.provideDictionarySyncProvider = ScopedProvider.create(ApplicationModule_ProvideDictionarySyncFactory.create(builder.applicationModule, provideDictionarySyncServiceProvider, provideDictionaryStorageProvider));
    this.provideSessionManagerProvider = ScopedProvider.create(NetworkModule_ProvideSessionManagerFactory.create(builder.networkModule, provideApplicationProvider));
    // Gets the plain client plus the session manager, not the authenticating client, so auth calls
    // do not go through the session-based client.
    this.provideAuthServiceProvider = ScopedProvider.create(NetworkModule_ProvideAuthServiceFactory.create(builder.networkModule, provideHttpClientProvider, provideSessionManagerProvider));
    this.provideAuthenticatingHttpClientProvider = ScopedProvider.create(NetworkModule_ProvideAuthenticatingHttpClientFactory.create(builder.networkModule, provideSessionManagerProvider));
    // These three services are the ones wired to the authenticating client.
    this.provideFlightServiceProvider = ScopedProvider.create(NetworkModule_ProvideFlightServiceFactory.create(builder.networkModule, provideAuthenticatingHttpClientProvider));
    this.provideTourBookingServiceProvider = ScopedProvider.create(NetworkModule_ProvideTourBookingServiceFactory.create(builder.networkModule, provideAuthenticatingHttpClientProvider));
    this.provideReservationServiceProvider = ScopedProvider.create(NetworkModule_ProvideReservationServiceFactory.create(builder.networkModule, provideAuthenticatingHttpClientProvider));
  }

  /**
   * Each accessor below just calls get() on its scoped provider. The first call constructs the
   * object and any missing dependencies, and later calls return that same instance.
   */
  @Override
  public MzApplication application() {  
    return  provideApplicationProvider.get();
  }

  @Override
  public RefWatcher leakWatcher() {  
    return  provideRefWatcherProvider.get();
  }

  @Override
  public StorIOSQLite database() {  
    return  provideStorIOSQLiteProvider.get();
  }

  @Override
  public TourCategoryService tourCategoryService() {  
    return  provideTourCategoryServiceProvider.get();
  }

  @Override
  public TourService tourService() {  
    return  provideTourServiceProvider.get();
  }

  @Override
  public ExcursionService excursionService() {  
    return  provideExcursionServiceProvider.get();
  }

  @Override
  public CompanyInfoService companyInfoService() {  
    return  provideCompanyInfoServiceProvider.get();
  }

  @Override
  public OfficeService officeService() {  
    return  provideOfficeServiceProvider.get();
  }

  @Override
  public FilterDictionaryService filterDictionaryService() {  
    return  provideFilterDictionaryServiceProvider.get();
  }

  @Override
  public DictionarySync dictionarySync() {  
    return  provideDictionarySyncProvider.get();
  }

  @Override
  public AuthService authService() {  
    return  provideAuthServiceProvider.get();
  }

  @Override
  public FlightService flightService() {  
    return  provideFlightServiceProvider.get();
  }

  /**
   * Returns the same instance that the auth service and the authenticating client were built with,
   * so state held in it is seen by all three.
   */
  @Override
  public SessionManager sessionManager() {  
    return  provideSessionManagerProvider.get();
  }

  @Override
  public TourBookingService tourBookingService() {  
    return  provideTourBookingServiceProvider.get();
  }

  @Override
  public ReservationsService reservationService() {  
    return  provideReservationServiceProvider.get();
  }

  /**
   * Collects modules before construction. Each setter can be called again to replace the earlier
   * module, and only the last value is used by build.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private DbModule dbModule;

    private Builder() {  
    }

    /**
     * applicationModule has no default and must be supplied. networkModule and dbModule fall back
     * to new instances from their no-argument constructors when not set.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null at the setter so a bad argument fails at the call site instead of later in
     * build.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {  
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder dbModule(DbModule dbModule) {  
      if (dbModule == null) {
        throw new NullPointerException("dbModule");
      }
      this.dbModule = dbModule;
      return this;
    }
  }
}
