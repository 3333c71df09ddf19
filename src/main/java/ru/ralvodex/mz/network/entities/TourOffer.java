/*
 * One tour offer: basket key, id, tour date, nights, accomodations count, a list of prices, and
 * the resort, hotel and second-level category it belongs to.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class TourOffer {

    public abstract BasketKey basketKey();

    public abstract String id();

    public abstract String tourDate();

    public abstract int nights();

    public abstract int accomodations();

    public abstract List<Price> prices();

    public abstract Resort resort();

    public abstract Hotel hotel();

    public abstract TourCategory2Item tourCategorySecondLevel();
}
