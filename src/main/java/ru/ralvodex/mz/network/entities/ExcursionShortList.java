/*
 * Single DataPage of ExcursionShort entries.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class ExcursionShortList implements DataPage<ExcursionShort> {

    /**
     * Always passes hasMore as false, so a list made here reports no further page.
     */
    public static ExcursionShortList create(final List<ExcursionShort> items) {
        return new AutoParcel_ExcursionShortList(items, false);
    }

    @Override
    public abstract boolean hasMore();

    @Override
    public abstract List<ExcursionShort> items();

}
