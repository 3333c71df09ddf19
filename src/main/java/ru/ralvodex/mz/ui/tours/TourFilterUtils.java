/*
 * Builds the default tour filter by loading a stored filter config and swapping its departure
 * dates for a window that starts at the current time.
 */
package ru.ralvodex.mz.ui.tours;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;

import rx.Observable;

public final class TourFilterUtils {

  static Observable<FilterConfigTour> getDefaultFilterConfig(StorIOSQLite database) {
    return DbQueries.getFilterConfig(database, Consts.TOUR_FILTER_CONFIG_FIRST_START_ID)
        .map(filterConfig -> {
          // Read inside map, so the window starts when the config is emitted, not when this
          // observable was built.
          long date1 = System.currentTimeMillis();
          long date2 = date1 + Consts.TOUR_FILTER_CONFIG_DEFAULT_DEPART_DATE_RANGE_MILLIS;
          return filterConfig.withDates(date1, date2);
        });
  }
}
