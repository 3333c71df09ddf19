/*
 * One filter dictionary entry: a value string with a list of sub-item strings.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class FilterDictionaryEntry {

    public abstract String value();

    public abstract List<String> subItems();

}
