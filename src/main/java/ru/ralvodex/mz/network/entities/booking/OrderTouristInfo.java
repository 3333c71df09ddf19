/*
 * Describes one tourist as held on an order: id, names, gender flag, birth date, nationality and
 * passport series, number, expiry and issue dates, all through abstract accessors.
 */
package ru.ralvodex.mz.network.entities.booking;

import java.util.Date;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class OrderTouristInfo {
    public abstract String touristId();
    public abstract String name();
    public abstract String surname();
    public abstract boolean isMale();
    public abstract Date birthDay();
    public abstract String nationality();
    public abstract String passportSerie();
    public abstract String passportNumber();
    public abstract Date passportDue();
    public abstract Date passportDateIssued();
}
