package ru.ralvodex.mz.ui.tours;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;

import rx.Observable;

public final class TourFilterUtils {

  static Observable<FilterConfigTour> getDefaultFilterConfig(StorIOSQLite database) {
    return DbQueries.getFilterConfig(database, "tfn_first_start")
        .map(filterConfig -> {
          long date1 = System.currentTimeMillis();
          // Dates span now to 30 days ahead: 30 × 86,400,000 = 2,592,000,000 ms, computed in long.
          long date2 = date1 + (A_DAY_MILLIS * 30);
          return filterConfig.withDates(date1, date2);
        });
  }

  private static final long A_DAY_MILLIS = 24 * 60 * 60 * 1000;
}
