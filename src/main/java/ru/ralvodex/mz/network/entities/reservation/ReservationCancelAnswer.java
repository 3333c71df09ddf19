/*
 * Exposes a message and a cancelled flag through abstract accessors.
 */
package ru.ralvodex.mz.network.entities.reservation;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class ReservationCancelAnswer {
    public abstract String message();
    public abstract boolean isCanceled();
}
