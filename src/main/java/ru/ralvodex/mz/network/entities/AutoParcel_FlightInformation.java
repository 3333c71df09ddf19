/*
 * Holds one flight's details as an immutable value of nine fields, set once in the constructor,
 * which rejects null for every field except serviceClass. The accessors hand back the stored
 * references. equals and hashCode work field by field in the same order. writeToParcel and the
 * private Parcel constructor move the nine values through an Android Parcel in one fixed order, so
 * any change to the fields must be mirrored in both of them and in the constructor's argument
 * order.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Date;

final class AutoParcel_FlightInformation extends FlightInformation {

    /**
     * The only field allowed to be null; equals, hashCode and toString each handle that case
     * explicitly.
     */
    private final String serviceClass;
    private final String airlineTitle;
    private final String flightNumber;
    private final String flightRoute;
    private final String flightDirection;
    /**
     * The Date references are kept as passed in and returned unchanged by the accessors; no copy
     * is made here.
     */
    private final Date flightDepartureTime;
    private final Date flightArrivalTime;
    private final String departureAirport;
    private final String arrivalAirport;

    AutoParcel_FlightInformation(
            String serviceClass,
            String airlineTitle,
            String flightNumber,
            String flightRoute,
            String flightDirection,
            Date flightDepartureTime,
            Date flightArrivalTime,
            String departureAirport,
            String arrivalAirport) {
        // serviceClass is stored without a check, while each other argument is checked before it
        // is stored, so the first null among them in parameter order names the
        // NullPointerException.
        this.serviceClass = serviceClass;
        if (airlineTitle == null) {
            throw new NullPointerException("Null airlineTitle");
        }
        this.airlineTitle = airlineTitle;
        if (flightNumber == null) {
            throw new NullPointerException("Null flightNumber");
        }
        this.flightNumber = flightNumber;
        if (flightRoute == null) {
            throw new NullPointerException("Null flightRoute");
        }
        this.flightRoute = flightRoute;
        if (flightDirection == null) {
            throw new NullPointerException("Null flightDirection");
        }
        this.flightDirection = flightDirection;
        if (flightDepartureTime == null) {
            throw new NullPointerException("Null flightDepartureTime");
        }
        this.flightDepartureTime = flightDepartureTime;
        if (flightArrivalTime == null) {
            throw new NullPointerException("Null flightArrivalTime");
        }
        this.flightArrivalTime = flightArrivalTime;
        if (departureAirport == null) {
            throw new NullPointerException("Null departureAirport");
        }
        this.departureAirport = departureAirport;
        if (arrivalAirport == null) {
            throw new NullPointerException("Null arrivalAirport");
        }
        this.arrivalAirport = arrivalAirport;
    }

    @Nullable
    @Override
    public String serviceClass() {
        return serviceClass;
    }

    @Override
    public String airlineTitle() {
        return airlineTitle;
    }

    @Override
    public String flightNumber() {
        return flightNumber;
    }

    @Override
    public String flightRoute() {
        return flightRoute;
    }

    @Override
    public String flightDirection() {
        return flightDirection;
    }

    @Override
    public Date flightDepartureTime() {
        return flightDepartureTime;
    }

    @Override
    public Date flightArrivalTime() {
        return flightArrivalTime;
    }

    @Override
    public String departureAirport() {
        return departureAirport;
    }

    @Override
    public String arrivalAirport() {
        return arrivalAirport;
    }

    @Override
    public String toString() {
        // A missing serviceClass prints as null, and the Dates appear in Date.toString form.
        return "FlightInformation{"
                + "serviceClass=" + serviceClass + ", "
                + "airlineTitle=" + airlineTitle + ", "
                + "flightNumber=" + flightNumber + ", "
                + "flightRoute=" + flightRoute + ", "
                + "flightDirection=" + flightDirection + ", "
                + "flightDepartureTime=" + flightDepartureTime + ", "
                + "flightArrivalTime=" + flightArrivalTime + ", "
                + "departureAirport=" + departureAirport + ", "
                + "arrivalAirport=" + arrivalAirport
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any FlightInformation and reads the other side through its accessors, so from
        // this side another subclass holding the same values compares equal.
        if (o instanceof FlightInformation) {
            FlightInformation that = (FlightInformation) o;
            // serviceClass is compared null-safely, so two nulls match but a null and a non-null
            // do not; the other fields are non-null because the constructor refused null.
            return ((this.serviceClass == null) ? (that.serviceClass() == null) : this.serviceClass.equals(that.serviceClass()))
                    && this.airlineTitle.equals(that.airlineTitle())
                    && this.flightNumber.equals(that.flightNumber())
                    && this.flightRoute.equals(that.flightRoute())
                    && this.flightDirection.equals(that.flightDirection())
                    && this.flightDepartureTime.equals(that.flightDepartureTime())
                    && this.flightArrivalTime.equals(that.flightArrivalTime())
                    && this.departureAirport.equals(that.departureAirport())
                    && this.arrivalAirport.equals(that.arrivalAirport());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field in declaration order by multiplying by 1000003 and then XORing in the
        // field's hash; with serviceClass null the first step gives 1000003 ^ 0 = 1000003, which
        // is multiplied again before airlineTitle enters. Int overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= (serviceClass == null) ? 0 : serviceClass.hashCode();
        h *= 1000003;
        h ^= airlineTitle.hashCode();
        h *= 1000003;
        h ^= flightNumber.hashCode();
        h *= 1000003;
        h ^= flightRoute.hashCode();
        h *= 1000003;
        h ^= flightDirection.hashCode();
        h *= 1000003;
        h ^= flightDepartureTime.hashCode();
        h *= 1000003;
        h ^= flightArrivalTime.hashCode();
        h *= 1000003;
        h ^= departureAirport.hashCode();
        h *= 1000003;
        h ^= arrivalAirport.hashCode();
        return h;
    }

    /**
     * Android reads this public static CREATOR field to rebuild instances from a Parcel; newArray
     * returns an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<AutoParcel_FlightInformation> CREATOR
            = new Parcelable.Creator<AutoParcel_FlightInformation>() {
        @Override
        public AutoParcel_FlightInformation createFromParcel(Parcel in) {
            return new AutoParcel_FlightInformation(in);
        }

        @Override
        public AutoParcel_FlightInformation[] newArray(int size) {
            return new AutoParcel_FlightInformation[size];
        }
    };

    /**
     * The class loader passed to readValue when the fields are read back.
     */
    private static final ClassLoader CL = AutoParcel_FlightInformation.class.getClassLoader();

    /**
     * Reads the nine values in exactly the order writeToParcel wrote them and passes them through
     * the checking constructor, so a parcel with null for a required field fails with
     * NullPointerException.
     */
    private AutoParcel_FlightInformation(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Date) in.readValue(CL),
                (Date) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; writeValue records
        // each value's type, which lets readValue return it for the casts there.
        dest.writeValue(this.serviceClass);
        dest.writeValue(this.airlineTitle);
        dest.writeValue(this.flightNumber);
        dest.writeValue(this.flightRoute);
        dest.writeValue(this.flightDirection);
        dest.writeValue(this.flightDepartureTime);
        dest.writeValue(this.flightArrivalTime);
        dest.writeValue(this.departureAirport);
        dest.writeValue(this.arrivalAirport);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

}
