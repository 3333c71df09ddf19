/*
 * Table name and departure-point column for the excursion filter config.
 */
package ru.ralvodex.mz.db.table;

public class FilterExcursionTable {

    public static final String TABLE = "filter_config_excursion";
    public static final String COLUMN_DEPART_FROM = "depart_from";
}
