/*
 * One page of tour offers for DataPage, holding the page's items and a flag for further pages.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class TourOfferList implements DataPage<TourOffer> {

    public abstract List<TourOffer> items();

    public abstract boolean hasMore();
}
