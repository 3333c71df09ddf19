/*
 * Immutable tour search filter made of a departure date window, nights and price ranges, a
 * currency, adult and child counts, a departure city id and five lists of ids. Instances come from
 * the two create factories, both of which build the parcelable implementation. The with methods
 * copy all sixteen values into a new instance through the full create and replace one or two of
 * them, except that withId returns this when the id is unchanged. withMealTypes and
 * withHotelCategories turn domain objects into id lists and delegate to the id-list variants. No
 * with method checks ranges or ordering.
 */
package ru.ralvodex.mz.db.entities;

import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.network.entities.HotelCategory;
import ru.ralvodex.mz.network.entities.MealType;
import ru.ralvodex.mz.util.CollectionUtils;

import rx.functions.Func1;

public abstract class FilterConfigTour implements Parcelable{

    /**
     * Passes every value straight to the implementation's constructor, which throws
     * NullPointerException for a null string or list and stores lists by reference.
     */
    public static FilterConfigTour create(
            String id, long dateFrom1, long dateFrom2,
            int nightsFrom, int nightsTo, int priceFrom,
            int priceTo, String currency, List<String> mealTypeIds,
            List<String> resortIds, List<String> productTypeIds,
            List<String> hotelTypeIds, int adultsCount, int childrenCount,
            List<String> roomTypeIds, String cityFromId
    ) {
        return new AutoParcel_FilterConfigTour(id, dateFrom1, dateFrom2, nightsFrom,
                nightsTo, priceFrom, priceTo, currency, mealTypeIds, resortIds,
                productTypeIds, hotelTypeIds, adultsCount,
                childrenCount, roomTypeIds, cityFromId);
    }

    /**
     * Starting filter for an id, a departure city and a party size. The date window opens now,
     * nights, price and currency take the Consts defaults, and all five id lists start as
     * Collections.emptyList, which cannot be modified.
     */
    public static FilterConfigTour create(
            String id,
            String cityFromId,
            int adultsCount,
            int childrenCount) {
        final long day1 = System.currentTimeMillis();
        // Both ends are epoch milliseconds. With now at t, the window runs from t to t plus the
        // default range constant, so two filters created at different moments are not equal.
        final long day2 = day1 + Consts.TOUR_FILTER_CONFIG_DEFAULT_DEPART_DATE_RANGE_MILLIS;

        return new AutoParcel_FilterConfigTour(id, day1, day2,
                Consts.TOUR_FILTER_CONFIG_DEFAULT_NIGHTS_FROM, Consts.TOUR_FILTER_CONFIG_DEFAULT_NIGHTS_TO,
                Consts.TOUR_FILTER_CONFIG_DEFAULT_PRICE_FROM, Consts.TOUR_FILTER_CONFIG_DEFAULT_PRICE_TO,
                Consts.TOUR_FILTER_CONFIG_DEFAULT_CURRENCY, Collections.<String>emptyList(), Collections.<String>emptyList(),
                Collections.<String>emptyList(), Collections.<String>emptyList(),
                adultsCount, childrenCount, Collections.<String>emptyList(), cityFromId);
    }

    public abstract String id();

    public abstract long dateFrom1();
    public abstract long dateFrom2();

    public abstract int nightsFrom();
    public abstract int nightsTo();

    public abstract int priceFrom();
    public abstract int priceTo();
    public abstract String currency();

    public abstract List<String> mealTypeIds();
    public abstract List<String> resortIds();
    public abstract List<String> productTypeIds();
    public abstract List<String> hotelTypeIds();

    public abstract int adultsCount();
    public abstract int childrenCount();

    public abstract List<String> roomTypeIds();

    public abstract String cityFromId();

    public FilterConfigTour withId(String id) {
        // id.equals throws NullPointerException for a null id before create is reached. An
        // unchanged id returns this same instance instead of an equal copy, and any other id
        // copies the other fifteen values.
        if (!id.equals(id()))
            return create(id,
                    dateFrom1(),
                    dateFrom2(),
                    nightsFrom(),
                    nightsTo(),
                    priceFrom(),
                    priceTo(),
                    currency(),
                    mealTypeIds(),
                    resortIds(),
                    productTypeIds(),
                    hotelTypeIds(),
                    adultsCount(),
                    childrenCount(),
                    roomTypeIds(),
                    cityFromId()
            );
        return this;
    }

    /**
     * from and to replace dateFrom1 and dateFrom2 as given. Nothing checks that from comes before
     * to, so withDates(5, 2) is kept as it is.
     */
    public FilterConfigTour withDates(long from, long to) {
        return create(
                id(),
                from,
                to,
                nightsFrom(),
                nightsTo(),
                priceFrom(),
                priceTo(),
                currency(),
                mealTypeIds(),
                resortIds(),
                productTypeIds(),
                hotelTypeIds(),
                adultsCount(),
                childrenCount(),
                roomTypeIds(),
                cityFromId()
        );
    }

    /**
     * Nights bounds are replaced without ordering or sign checks, and the other fourteen values
     * carry over.
     */
    public FilterConfigTour withNights(int from, int to) {
        return create(
                id(),
                dateFrom1(),
                dateFrom2(),
                from,
                to,
                priceFrom(),
                priceTo(),
                currency(),
                mealTypeIds(),
                resortIds(),
                productTypeIds(),
                hotelTypeIds(),
                adultsCount(),
                childrenCount(),
                roomTypeIds(),
                cityFromId()
        );
    }

    /**
     * Price bounds are replaced as given, and currency is left untouched.
     */
    public FilterConfigTour withPrice(int from, int to) {
        return create(
                id(),
                dateFrom1(),
                dateFrom2(),
                nightsFrom(),
                nightsTo(),
                from,
                to,
                currency(),
                mealTypeIds(),
                resortIds(),
                productTypeIds(),
                hotelTypeIds(),
                adultsCount(),
                childrenCount(),
                roomTypeIds(),
                cityFromId()
        );
    }

    /**
     * The list is stored by reference, and a null list throws NullPointerException in the
     * constructor.
     */
    public FilterConfigTour withMealTypeIds(List<String> mealTypes) {
        return create(
                id(),
                dateFrom1(),
                dateFrom2(),
                nightsFrom(),
                nightsTo(),
                priceFrom(),
                priceTo(),
                currency(),
                mealTypes,
                resortIds(),
                productTypeIds(),
                hotelTypeIds(),
                adultsCount(),
                childrenCount(),
                roomTypeIds(),
                cityFromId()
        );
    }

    /**
     * The Func1 takes id() from each MealType, and the list that CollectionUtils.map returns is
     * handed to withMealTypeIds, so mealTypeIds keeps only ids.
     */
    public FilterConfigTour withMealTypes(List<MealType> mealTypes) {
        return withMealTypeIds(CollectionUtils.map(mealTypes, new Func1<MealType, String>() {
            @Override
            public String call(MealType mealType) {
                return mealType.id();
            }
        }));
    }

    /**
     * The resorts list becomes resortIds, and the other values carry over.
     */
    public FilterConfigTour withResorts(List<String> resorts) {
        return create(
                id(),
                dateFrom1(),
                dateFrom2(),
                nightsFrom(),
                nightsTo(),
                priceFrom(),
                priceTo(),
                currency(),
                mealTypeIds(),
                resorts,
                productTypeIds(),
                hotelTypeIds(),
                adultsCount(),
                childrenCount(),
                roomTypeIds(),
                cityFromId()
        );
    }

    /**
     * productsTypeCodes fills the productTypeIds slot, and the other values carry over.
     */
    public FilterConfigTour withProducts(List<String> productsTypeCodes) {
        return create(
                id(),
                dateFrom1(),
                dateFrom2(),
                nightsFrom(),
                nightsTo(),
                priceFrom(),
                priceTo(),
                currency(),
                mealTypeIds(),
                resortIds(),
                productsTypeCodes,
                hotelTypeIds(),
                adultsCount(),
                childrenCount(),
                roomTypeIds(),
                cityFromId()
        );
    }

    /**
     * Counts are stored as given with no lower bound, so withPeopleCounts(0, 0) is accepted.
     */
    public FilterConfigTour withPeopleCounts(int adultsCount, int childrenCount) {
        return create(
                id(),
                dateFrom1(),
                dateFrom2(),
                nightsFrom(),
                nightsTo(),
                priceFrom(),
                priceTo(),
                currency(),
                mealTypeIds(),
                resortIds(),
                productTypeIds(),
                hotelTypeIds(),
                adultsCount,
                childrenCount,
                roomTypeIds(),
                cityFromId()
        );
    }

    /**
     * hotelCategoryIds fills the hotelTypeIds slot, which withHotelCategories also feeds.
     */
    public FilterConfigTour withHotelCategoryIds(List<String> hotelCategoryIds) {
        return create(
                id(),
                dateFrom1(),
                dateFrom2(),
                nightsFrom(),
                nightsTo(),
                priceFrom(),
                priceTo(),
                currency(),
                mealTypeIds(),
                resortIds(),
                productTypeIds(),
                hotelCategoryIds,
                adultsCount(),
                childrenCount(),
                roomTypeIds(),
                cityFromId()
        );
    }

    /**
     * Only the ids of the categories are kept, in hotelTypeIds.
     */
    public FilterConfigTour withHotelCategories(List<HotelCategory> hotelCategories) {
        // The Func1 turns each HotelCategory into its id() before the list is delegated.
        return withHotelCategoryIds(CollectionUtils.map(hotelCategories, new Func1<HotelCategory, String>() {
            @Override
            public String call(HotelCategory hotelCategory) {
                return hotelCategory.id();
            }
        }));
    }

    /**
     * roomTypeCodes fills the roomTypeIds slot.
     */
    public FilterConfigTour withRoomTypes(List<String> roomTypeCodes) {
        return create(
                id(),
                dateFrom1(),
                dateFrom2(),
                nightsFrom(),
                nightsTo(),
                priceFrom(),
                priceTo(),
                currency(),
                mealTypeIds(),
                resortIds(),
                productTypeIds(),
                hotelTypeIds(),
                adultsCount(),
                childrenCount(),
                roomTypeCodes,
                cityFromId()
        );
    }

    /**
     * cityFrom replaces cityFromId, and a null value fails in the constructor with
     * NullPointerException.
     */
    public FilterConfigTour withCityFrom(String cityFrom) {
        return create(
                id(),
                dateFrom1(),
                dateFrom2(),
                nightsFrom(),
                nightsTo(),
                priceFrom(),
                priceTo(),
                currency(),
                mealTypeIds(),
                resortIds(),
                productTypeIds(),
                hotelTypeIds(),
                adultsCount(),
                childrenCount(),
                roomTypeIds(),
                cityFrom
        );
    }

}
