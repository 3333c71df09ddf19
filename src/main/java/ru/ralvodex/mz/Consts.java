/*
 * Holds the app-wide constant values: network defaults and the parts of the authorization header,
 * dictionary ids, activity request codes, paging sizes, intent extra keys, preference keys,
 * currency and status strings, and the bounds and defaults of the tour filter. Every member is
 * static final, and most are compile-time constants, so the Java compiler copies their values into
 * the code that reads them. A change here therefore takes effect only when that code is rebuilt.
 * The class declares no methods and holds no state.
 */
package ru.ralvodex.mz;

import android.text.format.DateUtils;

public final class Consts {

    public static final String API_DEFAULT_VERSION = "";

    /**
     * Ends with a slash. Under standard URL resolution, a relative path such as "tours" then
     * resolves to .../api/tours instead of replacing the api segment.
     */
    public static final String API_DEFAULT_BASE_URL = "http://api-staging.example/api/";

    /**
     * The prefix keeps its trailing space, so joining it with a token abc gives "Bearer abc" as
     * the value for the header named by HEADER_AUTHORIZATION.
     */
    public static final String HEADER_AUTHORIZATION_TOKEN_PREFIX = "Bearer ";
    public static final String HEADER_AUTHORIZATION = "Authorization";

    public static final int DEFAULT_CONNECT_TIMEOUT = 60000;

    /**
     * Held as a string, like the dictionary ids below, so it equals only the exact text "-1" and
     * not the number -1.
     */
    public static final String NO_SELECTION_ID = "-1";

    /**
     * Dictionary ids are strings. DICTIONARY_ID_RUSSIA is reused below as
     * TOUR_FILTER_CONFIG_DEFAULT_DEPART_COUNTRY_ID, so changing it also changes that default.
     */
    public static final String DICTIONARY_ID_RUSSIA = "460";
    public static final String DICTIONARY_ID_UKRAINE = "5";
    public static final String DICTIONARY_ID_BELARUS = "375";
    public static final String DICTIONARY_ID_KAZAKHSTAN = "3272";

    public static final String SUPPORT_EMAIL = "support@mail.example";

    /**
     * maximum number of images for carousel
     */
    public static final int CAROUSEL_MAX_IMAGE_COUNT = 5;

    /**
     * The six request codes hold the distinct values 1 to 6. A new code needs a value not yet
     * taken, or its results cannot be told apart from an existing one.
     */
    public static final int REQUEST_CODE_TOUR_FILTER_CONFIG = 1;
    public static final int REQUEST_CODE_EXCURSION_FILTER_CONFIG = 2;
    public static final int REQUEST_CODE_AUTH = 3;
    public static final int REQUEST_CODE_TOURIST_INFO_FILLING = 4;
    public static final int REQUEST_CODE_BOOKING_DETAILS = 5;
    public static final int REQUEST_CODE_CANCEL_RESERVATION = 6;

    /**
     * The anticipate count is one third of a page: 15 of 45 items.
     */
    public static final int PAGED_DATA_PAGE_SIZE = 45;
    public static final int PAGED_DATA_ANTICIPATE_NUM_ITEMS = 15;

    /**
     * Each extra key is prefixed with the application id, for example
     * "ru.ralvodex.mouzenidis.filter_config", so it cannot clash with keys from other packages.
     */
    public static final String EXTRA_FILTER_CONFIG = BuildConfig.APPLICATION_ID + ".filter_config";
    public static final String EXTRA_TOURIST_ID = BuildConfig.APPLICATION_ID + ".tourist_id";
    public static final String EXTRA_TOUR_OFFER_ID = BuildConfig.APPLICATION_ID + ".tour_offer";
    public static final String EXTRA_TOUR_CATEGORY2 = BuildConfig.APPLICATION_ID + ".tour_cat2";
    public static final String EXTRA_TOUR_DATE = BuildConfig.APPLICATION_ID + ".tour_date";
    public static final String EXTRA_PRICE = BuildConfig.APPLICATION_ID + ".price";
    public static final String EXTRA_EXCURSION = BuildConfig.APPLICATION_ID + ".excursion";
    public static final String EXTRA_RESERVATION_CODE = BuildConfig.APPLICATION_ID + ".reservation_code";
    public static final String EXTRA_REDIRECT_ON_MAIN_SCREEN = BuildConfig.APPLICATION_ID + ".direct_on_main_screen";
    public static final String EXTRA_BOOKING = BuildConfig.APPLICATION_ID + ".booking";
    public static final String EXTRA_TOUR_CODE = BuildConfig.APPLICATION_ID + ".tour_code";
    public static final String EXTRA_TOUR_FLIGHTS = BuildConfig.APPLICATION_ID + ".tour_flights";
    public static final String EXTRA_HOTEL_ID = BuildConfig.APPLICATION_ID + ".hotel_id";
    public static final String EXTRA_CHANGING_POSITION = BuildConfig.APPLICATION_ID + ".changing_position";
    public static final String EXTRA_TITLE = BuildConfig.APPLICATION_ID + ".title";
    public static final String EXTRA_DEFAULT_FILTER_CONFIG = BuildConfig.APPLICATION_ID + ".filter_config_default";
    public static final String EXTRA_PAYMENT_OPTION_DESCRIPTION_PARAMS = BuildConfig.APPLICATION_ID + ".description_params";
    public static final String EXTRA_TOUR_OPTIONS = BuildConfig.APPLICATION_ID + ".tour_options";
    public static final String EXTRA_TOURIST_BOOKING_DATA = BuildConfig.APPLICATION_ID + ".tourist_booking_data";
    public static final String EXTRA_TOURIST_INFO = BuildConfig.APPLICATION_ID + ".tourist_info";

    /**
     * Unlike the extra keys above, these preference keys carry no application-id prefix.
     */
    public static final String PREF_AUTH_TOKEN = "auth_token";
    public static final String PREF_USER_FIRST_NAME = "user_first_name";
    public static final String PREF_USER_LAST_NAME = "user_last_name";
    public static final String PREF_USER_ID = "user_id";

    /**
     * ISO-like outlook rus ruble currency code
     */
    public static final String CURRENCY_RUB = "\u0440\u0431";
    /**
     * ISO-like outlook EUROPEAN UNION currency code
     */
    public static final String CURRENCY_EUR = "EU";

    public static final String REGISTRATION_RULES_URL = "http://booking.example/SimpleBasket/ShowAgreement?countryKey=460";
    public static final String REGISTER_AGENT_URL = "http://booking.example/Account/Register?ReturnUrl=%252fOrder%253f_ga%253d1.247992903.1712106635.1455275282";

    public static final String OFFICE_CODE_MOSCOW = "MOS";

    /**
     * Status values are exact, case-sensitive text. For example, "Send (wait)" includes a space
     * and parentheses.
     */
    public static final String BOOKING_STATUS_SEND = "Send (wait)";
    public static final String BOOKING_STATUS_OK = "Ok";
    public static final String BOOKING_STATUS_CANCELLED = "Cancelled";

    public static final String PAYMENT_STATUS_PAID = "Paid";

    public static final String STATUS_SUCCESS = "Success";

    /**
     * The nights defaults (1 to 30) and the price defaults (1 to 10000) span the whole allowed
     * range. Adults default to 2 within 1 to 10, and children default to 0 within 0 to 10. Nothing
     * in this class checks that a default lies between its min and max.
     */
    public static final int TOUR_FILTER_CONFIG_MIN_NIGHTS = 1;
    public static final int TOUR_FILTER_CONFIG_MAX_NIGHTS = 30;
    public static final int TOUR_FILTER_CONFIG_MIN_ADULTS_COUNT = 1;
    public static final int TOUR_FILTER_CONFIG_MAX_ADULTS_COUNT = 10;
    public static final int TOUR_FILTER_CONFIG_MIN_CHILDREN_COUNT = 0;
    public static final int TOUR_FILTER_CONFIG_MAX_CHILDREN_COUNT = 10;
    public static final int TOUR_FILTER_CONFIG_DEFAULT_NIGHTS_FROM = 1;
    public static final int TOUR_FILTER_CONFIG_DEFAULT_NIGHTS_TO = 30;
    public static final int TOUR_FILTER_CONFIG_DEFAULT_ADULTS_COUNT = 2;
    public static final int TOUR_FILTER_CONFIG_DEFAULT_CHILDREN_COUNT = 0;
    public static final int TOUR_FILTER_CONFIG_MIN_PRICE_EURO = 1;
    public static final int TOUR_FILTER_CONFIG_MAX_PRICE_EURO = 10000;
    public static final int TOUR_FILTER_CONFIG_DEFAULT_PRICE_FROM = 1;
    public static final int TOUR_FILTER_CONFIG_DEFAULT_PRICE_TO = 10000;
    /**
     * DateUtils.DAY_IN_MILLIS is a long, so the product is computed as a long: 30 × 86,400,000 =
     * 2,592,000,000 ms, which would overflow an int.
     */
    public static final long TOUR_FILTER_CONFIG_DEFAULT_DEPART_DATE_RANGE_MILLIS = (30 * DateUtils.DAY_IN_MILLIS);
    public static final String TOUR_FILTER_CONFIG_DEFAULT_DEPART_COUNTRY_ID = DICTIONARY_ID_RUSSIA;
    public static final String TOUR_FILTER_CONFIG_DEFAULT_CITY_ID = "1";
    public static final String TOUR_FILTER_CONFIG_DEFAULT_ARRIVE_COUNTRY_ID = "29";
    public static final String TOUR_FILTER_CONFIG_DEFAULT_CURRENCY = "EUR";
    public static final String TOUR_FILTER_CONFIG_FIRST_START_ID = "tfn_first_start";
    public static final String TOUR_FILTER_CONFIG_WORK_ID = "tfn_work";
}
