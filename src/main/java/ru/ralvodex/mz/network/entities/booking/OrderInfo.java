/*
 * Describes an order's office, reservation code, flights, hotels, tour options and optional
 * prices, plus the nested Hotel, TourOption and BookingPrice value types that the Parcel-aware
 * implementations in this package extend. Hotel adds a parsed view of its nights count.
 */
package ru.ralvodex.mz.network.entities.booking;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;
import ru.ralvodex.mz.network.entities.FlightInformation;
import ru.ralvodex.mz.network.entities.PriceWrapper;

@AutoGson
public abstract class OrderInfo implements Parcelable {

    public abstract String office();
    public abstract String reservationCode();
    public abstract List<FlightInformation> tourFlights();
    /**
     * Hotel, TourOption and BookingPrice here resolve to the nested classes below, not the
     * top-level BookingPrice.
     */
    public abstract List<Hotel> hotels();
    public abstract List<TourOption> tourOptions();
    @Nullable
    public abstract List<BookingPrice> prices();

    /**
     * Builds an order from the three given lists; every other constructor argument is a fixed
     * constant, not caller input.
     */
    public static OrderInfo create(List<FlightInformation> flights, List<Hotel> hotels, List<TourOption> options) {
        return new AutoParcel_OrderInfo(null,"",flights,hotels,options,"");
    }


    @AutoGson
    public static abstract class Hotel implements Parcelable {

        public abstract String idHotel();
        public abstract String nameHotel();
        public abstract String foodTypeHotel();
        public abstract String quantityNightsHotel();
        public abstract String bookingTotal();

        /**
         * Parses quantityNightsHotel: "7" gives 7, while "7 nights" or "" throws
         * NumberFormatException, which is printed and turned into 0, so callers cannot tell a bad
         * value from zero nights.
         */
        public int nightsCount() {
            int count = 0;
            try {
                count = Integer.parseInt(quantityNightsHotel());
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
            return count;
        }
    }

    @AutoGson
    public static abstract class TourOption implements Parcelable {

        public abstract String optionId();
        public abstract String optionName();
        public abstract String optionCode();
    }

    @AutoGson
    public static abstract class BookingPrice implements PriceWrapper, Parcelable {

        /**
         * Redeclared abstract so that the currency from PriceWrapper is one of this type's own
         * properties.
         */
        @Override
        public abstract String currency();
        public abstract String tourPrice();
        public abstract String optionsPrice();
        public abstract String subTotal();
        public abstract String value();


    }
}
