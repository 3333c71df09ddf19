/*
 * Price of a booking in the booking list: full price, amount paid, amount to pay and currency, all
 * strings, sharing the PriceWrapper contract.
 */
package ru.ralvodex.mz.network.entities.booking;

import android.os.Parcelable;

import ru.ralvodex.mz.annotations.AutoGson;
import ru.ralvodex.mz.network.entities.PriceWrapper;

@AutoGson
public abstract class BookingPrice implements Parcelable, PriceWrapper {
    public abstract String priceFull();
    public abstract String sumPaid();
    public abstract String sumToPay();
    @Override
    public abstract String currency();
}
