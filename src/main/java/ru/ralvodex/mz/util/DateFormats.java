/*
 * Holds date patterns and formatters for server dates and on-screen display, plus factories for
 * Func1 converters that re-format date strings. The converters parse with a fresh day.month.year
 * parser from createDayMonthYearDateFormat and print with one of the shared static formatters
 * through StringUtils.formatDate.
 */
package ru.ralvodex.mz.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.functions.Func1;

public class DateFormats {

    /**
     * A pattern string rather than a formatter, so each user builds its own format from it.
     */
    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Uses the US locale so server dates are written without locale-specific symbols.
     */
    public static final SimpleDateFormat TOUR_FILTER_SERVER_DATE_FORMAT =
        new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final String DAY_MONTH_YEAR_NUMBERS_FORMAT = "d.MM.yyyy";
    private static final String DAY_MONTH_YEAR_TIME_NUMBERS_FORMAT = "d.MM.yyyy, HH:mm";
    /**
     * Display formatters follow the device default locale captured when the class loads.
     */
    public static final SimpleDateFormat TIME_FORMAT =
        new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat DAY_NUMBER_MONTH_WORD_FORMAT =
        new SimpleDateFormat("d MMM", Locale.getDefault());
    public static final SimpleDateFormat DAY_MONTH_NUMBERS_FORMAT =
        new SimpleDateFormat("d.MM", Locale.getDefault());
    public static final SimpleDateFormat DAY_OF_WEEK_FORMAT =
        new SimpleDateFormat("EEE", Locale.getDefault());

    /**
     * Each call builds a new formatter instead of sharing one static instance.
     */
    public static DateFormat createDayMonthYearDateFormat() {
        return new SimpleDateFormat(DAY_MONTH_YEAR_NUMBERS_FORMAT, Locale.getDefault());
    }

    public static DateFormat createDayMonthYearDateTimeFormat() {
        return new SimpleDateFormat(DAY_MONTH_YEAR_TIME_NUMBERS_FORMAT, Locale.getDefault());
    }

    /**
     * Turns a d.MM.yyyy string into day plus abbreviated month name; unparsable input is returned
     * unchanged.
     */
    public static Func1<String, String> createTourOfferDateFormatter() {
        return dateStr -> StringUtils.formatDate(dateStr, createDayMonthYearDateFormat(), DateFormats.DAY_NUMBER_MONTH_WORD_FORMAT);
    }

    /**
     * Same input form, output as day and two-digit month only.
     */
    public static Func1<String, String> createAdjacentDateFormat() {
        return dateStr -> StringUtils.formatDate(dateStr, createDayMonthYearDateFormat(), DAY_MONTH_NUMBERS_FORMAT);
    }
}
