/*
 * Exposes the app-wide objects as a Dagger component. The component is built from
 * ApplicationModule, NetworkModule and DbModule, and each method here returns one object they
 * provide. The component carries @ApplicationScope, so any provider also marked @ApplicationScope,
 * such as the ones in ApplicationModule, hands out a single instance for the life of one
 * component.
 */
package ru.ralvodex.mz;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.squareup.leakcanary.RefWatcher;

import dagger.Component;

import ru.ralvodex.mz.annotations.ApplicationScope;
import ru.ralvodex.mz.db.DbModule;
import ru.ralvodex.mz.network.NetworkModule;
import ru.ralvodex.mz.network.SessionManager;
import ru.ralvodex.mz.network.services.AuthService;
import ru.ralvodex.mz.network.services.CompanyInfoService;
import ru.ralvodex.mz.network.services.ExcursionService;
import ru.ralvodex.mz.network.services.FilterDictionaryService;
import ru.ralvodex.mz.network.services.FlightService;
import ru.ralvodex.mz.network.services.OfficeService;
import ru.ralvodex.mz.network.services.ReservationsService;
import ru.ralvodex.mz.network.services.TourBookingService;
import ru.ralvodex.mz.network.services.TourCategoryService;
import ru.ralvodex.mz.network.services.TourService;
import ru.ralvodex.mz.sync.DictionarySync;

/**
 * app component, everything global will be here
 */
@ApplicationScope
@Component(modules = {ApplicationModule.class, NetworkModule.class, DbModule.class})
public interface ApplicationComponent {
    MzApplication application();
    AuthService authService();
    CompanyInfoService companyInfoService();
    FilterDictionaryService filterDictionaryService();
    StorIOSQLite database();
    SessionManager sessionManager();
    RefWatcher leakWatcher();
    ReservationsService reservationService();
    TourCategoryService tourCategoryService();
    TourService tourService();
    ExcursionService excursionService();
    OfficeService officeService();
    TourBookingService tourBookingService();
    // Built in ApplicationModule from a DictionarySyncService and a StorIODictionaryStorage, and
    // that storage in turn needs the StorIOSQLite that database() returns.
    DictionarySync dictionarySync();
    FlightService flightService();
}
