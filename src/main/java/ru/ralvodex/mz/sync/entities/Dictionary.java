/*
 * Abstract dictionary model marked @AutoGson, whose create factories build AutoParcel_Dictionary
 * instances. id() and name() derive identifiers from the abstract accessors.
 */
package ru.ralvodex.mz.sync.entities;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class Dictionary {

  /**
   * @return ключ справочника
   */
  public abstract String value();

  /**
   * @return наименование справочника
   */
  public abstract String text();

  /**
   * @return идентификатор родительского справочника (может быть не определён)
   */
  @Nullable
  public abstract String parentId();

  /**
   * @return список элементов справочника
   */
  public abstract List<DictionaryEntry> items();

  /**
   * Prefixes the parent key when there is one: parentId "A" with value "B" gives "A_B", and with
   * no parent the id is just "B".
   */
  public String id() {
    return parentId() != null ? parentId() + "_" + value() : value();
  }

  public String name() {
    return text();
  }

  /**
   * Copies the varargs into a new ArrayList, so the list is not tied to the array; parentId is
   * left null.
   */
  public static Dictionary create(String value, String text, DictionaryEntry... items) {
    return new AutoParcel_Dictionary(value, text, null, new ArrayList<>(Arrays.asList(items)));
  }

  /**
   * Keeps the caller's list as it is, with no parent.
   */
  public static Dictionary create(String value, String text, List<DictionaryEntry> items) {
    return new AutoParcel_Dictionary(value, text, null, items);
  }

  public static Dictionary create(String value, String text, @Nullable String parentId, List<DictionaryEntry> items) {
    return new AutoParcel_Dictionary(value, text, parentId, items);
  }
}
