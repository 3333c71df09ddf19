/*
 * Column names for stored tour search filters. They hold code lists for resorts, hotels, meals,
 * products and room types, plus date and night ranges, a city, traveller counts, a price band and
 * a currency.
 */
package ru.ralvodex.mz.db.table;

public final class FilterConfigTourTable {

    public static final String TABLE = "filter_configs";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_RESORT_CODES = "resorts";
    public static final String COLUMN_HOTEL_CODES = "hotels";
    public static final String COLUMN_MEAL_CODES = "meal_type";
    public static final String COLUMN_PRODUCT_CODES = "products";
    public static final String COLUMN_ROOM_TYPE_CODES = "room_type";

    /**
     * Scalar criteria follow, one value per column, unlike the code-list columns above.
     */
    public static final String COLUMN_DATE_FROM1 = "date_from1";
    public static final String COLUMN_DATE_FROM2 = "date_from2";
    public static final String COLUMN_NIGHTS_FROM = "nights_from";
    public static final String COLUMN_NIGHTS_TO = "nights_to";
    public static final String COLUMN_CITY_CODE = "city_code";
    public static final String COLUMN_CHILDREN_COUNT = "children_count";
    public static final String COLUMN_ADULTS_COUNT = "adults_count";
    public static final String COLUMN_PRICE_FROM = "price_from";
    public static final String COLUMN_PRICE_TO = "price_to";
    public static final String COLUMN_CURRENCY_CODE = "currency_code";

}
