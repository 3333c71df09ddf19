/*
 * One page of offices for DataPage: items() holds the page, and hasMore() is the flag for further
 * pages.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class OfficeList implements DataPage<Office> {

    public abstract List<Office> items();

    public abstract boolean hasMore();
}
