/*
 * Full detail of one tour offer: date, nights, pax, category, prices, basket key, short and full
 * descriptions, gallery strings and three nested lists. Accommodation describes each stay with its
 * resort, category, meal and room type, TourServiceInfo lists services, and AdjacentDate gives
 * nearby dates with their own prices and keys.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class TourOfferFull {

    public abstract String tourDate();

    public abstract int nights();

    public abstract int pax();

    public abstract TourCategory2Item tourCategorySecondLevel();

    public abstract List<Price> prices();

    public abstract BasketKey key();

    public abstract String tourShortDescription();

    public abstract String tourFullDescription();

    public abstract List<Accommodation> accomodations();

    public abstract List<TourServiceInfo> services();

    public abstract List<AdjacentDate> nearestDates();

    public abstract List<String> gallery();

    /**
     * A stay within the tour, whose nights() is separate from the enclosing offer's nights().
     */
    @AutoGson
    public abstract static class Accommodation {
        public abstract String id();

        public abstract int nights();

        public abstract Resort resort();

        public abstract HotelCategory hotelCategory();

        public abstract String image();

        public abstract String title();

        public abstract String meal();

        public abstract String roomType();
    }

    @AutoGson
    public abstract static class TourServiceInfo {
        public abstract String id();

        public abstract String code();

        public abstract String title();
    }

    /**
     * Carries its own basketKey and prices, separate from the enclosing offer's key() and
     * prices().
     */
    @AutoGson
    public abstract static class AdjacentDate {
        public abstract String tourDate();

        public abstract int nights();

        public abstract List<Price> prices();

        public abstract BasketKey basketKey();
    }
}
