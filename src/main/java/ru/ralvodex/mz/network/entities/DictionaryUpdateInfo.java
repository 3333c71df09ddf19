/*
 * Change set tagged with an int version, listing Dictionary entries under updated and
 * DictionaryDeletedData records under deleted.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;
import ru.ralvodex.mz.sync.entities.Dictionary;
import ru.ralvodex.mz.sync.entities.DictionaryDeletedData;

@AutoGson
public abstract class DictionaryUpdateInfo {

    public abstract int version();

    public abstract List<Dictionary> updated();

    public abstract List<DictionaryDeletedData> deleted();

}
