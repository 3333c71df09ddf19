/*
 * Abstract model for one dictionary element, marked @AutoGson; the create factories make
 * AutoParcel_DictionaryEntry as its concrete type. Entries can nest through subItems and carry
 * Property pairs through options. Besides the abstract fields, each entry holds a mutable
 * dictionaryId. It is set after construction with withDictionaryId and is ignored by
 * AutoParcel_DictionaryEntry's equals and hashCode.
 */
package ru.ralvodex.mz.sync.entities;

import android.support.annotation.Nullable;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class DictionaryEntry {
  public static final int MAX_PROPERTY_COUNT = 4;

  /** values are set manually */
  private String dictionaryId;

  @Nullable
  public String dictionaryId() { return dictionaryId; }

  /**
   * Mutates this object and returns it for chaining; two entries that differ only in dictionaryId
   * still compare equal.
   */
  public DictionaryEntry withDictionaryId(String id) {
    dictionaryId = id;
    return this;
  }

  /**
   *  @return идентификатор элемента справочника
   */
  public abstract String value();
  /**
   *  @return наименование элемента справочника
   */
  public abstract String text();
  /**
   * @return код элемента справочника
   */
  @Nullable
  public abstract String code();
  /**
   *  @return порядок отображения элемента
   */
  public abstract int viewOrder();
  /**
   *  @return дополнительные свойства в виде списка Property
   */
  @Nullable
  public abstract List<Property> options();

  /**
   * @return список дочерних значений справочника.
   */
  @Nullable
  public abstract List<DictionaryEntry> subItems();

  public String id() {
    return value();
  }

  public String name() {
    return text();
  }

  /**
   * Builds a minimal entry: no code, viewOrder 0, no options or children, and dictionaryId left
   * null.
   */
  public static DictionaryEntry create(String id, String name) {
    return new AutoParcel_DictionaryEntry(id, name, null, 0, null, null);
  }

  public static DictionaryEntry create(String id, String name, @Nullable String code, int viewOrder, String dictId,
                                       @Nullable List<DictionaryEntry> subEntries, @Nullable List<Property> options) {
    // The parameter order differs from the constructor's: subEntries becomes subItems and options
    // stays options, then dictId is attached.
    return new AutoParcel_DictionaryEntry(id, name, code, viewOrder, options, subEntries).withDictionaryId(dictId);
  }

  /**
   * Свойство элемента справочника.
   */
  @AutoGson
  public static abstract class Property {
    public abstract String name();
    @Nullable
    public abstract String value();

    /**
     * value may be null here, but a null name makes the constructor throw NullPointerException.
     */
    public static Property create(String name, String value) {
      return new AutoParcel_DictionaryEntry_Property(name, value);
    }
  }
}
