/*
 * Filter dictionary named by a value string and holding its FilterDictionaryEntry items.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class FilterDictionary {

    public abstract String value();

    public abstract List<FilterDictionaryEntry> items();

}
