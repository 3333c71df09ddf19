/*
 * Versioned bundle holding an int version and the full list of Dictionary entries under
 * filterDictionary.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;
import ru.ralvodex.mz.sync.entities.Dictionary;

@AutoGson
public abstract class DictionaryList {

    public abstract int version();

    public abstract List<Dictionary> filterDictionary();

}
