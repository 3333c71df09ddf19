package ru.ralvodex.mz.sync.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class DictionaryDeletedData {
  /**
   * @return Идентификатор справочника
   */
  public abstract String value();

  /**
   * @return Наименование справочника
   */
  public abstract String text();

  /**
   * @return Коллекция значений в справочнике.
   */
  public abstract List<String> items();

  /**
   * Aliases over value() and text(), matching the naming on DictionaryEntry.
   */
  public String dictionaryId() {
    return value();
  }

  public String name() {
    return text();
  }

}
