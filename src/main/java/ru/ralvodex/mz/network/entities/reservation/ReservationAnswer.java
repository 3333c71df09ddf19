/*
 * Exposes a reservation code and an error flag through abstract accessors.
 */
package ru.ralvodex.mz.network.entities.reservation;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class ReservationAnswer {

    public abstract String reservationCode();
    public abstract boolean hasErrors();
}
