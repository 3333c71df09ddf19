/*
 * Generic contract for a paged result: a list of items plus a hasMore flag.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

public interface DataPage<T> {

    boolean hasMore();

    List<T> items();
}
