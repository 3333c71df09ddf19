/*
 * Models one price line of an order, with payment, debt, paid and value amounts as strings and the
 * currency that PriceWrapper requires.
 */
package ru.ralvodex.mz.network.entities.booking;

import ru.ralvodex.mz.annotations.AutoGson;
import ru.ralvodex.mz.network.entities.PriceWrapper;

@AutoGson
public abstract class OrderInfoPrice implements PriceWrapper {
    public abstract String paymentPrice();
    public abstract String debt();
    public abstract String paid();
    @Override
    public abstract String currency();
    public abstract String value();

    /**
     * Returns an AutoParcel_OrderInfoPrice in which only currency comes from the caller; every
     * other field gets a fixed literal string.
     */
    public static OrderInfoPrice create(String currency) {
        return new AutoParcel_OrderInfoPrice("payPrice", "paid", "debt", currency, "value");

    }
}
