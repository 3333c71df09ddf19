/*
 * Returns a function that hands back its argument unchanged.
 */
package ru.ralvodex.mz.util;

import rx.functions.Func1;

public final class Functions {

  public static <T> Func1<T, T> identity() {
    return t -> t;
  }

}
