/*
 * Holds one hotel's full description as an immutable value of fifteen fields: strings, lists,
 * nested Resort and HotelCategory objects, and three numbers. The constructor rejects null for
 * every reference field except fullDescription, and the primitive fields need no check. equals and
 * hashCode visit the fields in declaration order. List and nested-object fields are compared by
 * their own equals, so the nested types' equality decides whether two descriptions match.
 */
package ru.ralvodex.mz.network.entities;

import android.support.annotation.Nullable;

import java.util.List;

final class AutoParcel_HotelDescription extends HotelDescription {

    private final String shortDescription;
    /**
     * The only reference field that may be null.
     */
    private final String fullDescription;
    /**
     * The list references are stored as passed in and returned by the accessors as the same
     * instances.
     */
    private final List<String> gallery;
    private final Resort resort;
    private final int reviewsCount;
    private final float averageRate;
    private final int distanceToSea;
    private final String location;
    /**
     * services and servicesFullList are two separate required lists; equals compares each only
     * with its counterpart.
     */
    private final List<HotelService> services;
    private final List<HotelService> servicesFullList;
    private final String image;
    private final String id;
    private final String title;
    /**
     * A nested category object whose own equals and hashCode feed into this class's equals and
     * hashCode.
     */
    private final HotelCategory hotelCategory;
    /**
     * The last of the required lists; like the others, it may be empty but not null.
     */
    private final List<AdditionalInfo> additionalInfoList;

    AutoParcel_HotelDescription(
            String shortDescription,
            String fullDescription,
            List<String> gallery,
            Resort resort,
            int reviewsCount,
            float averageRate,
            int distanceToSea,
            String location,
            List<HotelService> services,
            List<HotelService> servicesFullList,
            String image,
            String id,
            String title,
            HotelCategory hotelCategory,
            List<AdditionalInfo> additionalInfoList) {
        if (shortDescription == null) {
            throw new NullPointerException("Null shortDescription");
        }
        this.shortDescription = shortDescription;
        // Stored without a check; its accessor is marked Nullable.
        this.fullDescription = fullDescription;
        if (gallery == null) {
            throw new NullPointerException("Null gallery");
        }
        this.gallery = gallery;
        if (resort == null) {
            throw new NullPointerException("Null resort");
        }
        this.resort = resort;
        // No range check is made, so any count, rate or distance, including zero or a negative
        // value, is stored unchanged.
        this.reviewsCount = reviewsCount;
        this.averageRate = averageRate;
        this.distanceToSea = distanceToSea;
        if (location == null) {
            throw new NullPointerException("Null location");
        }
        this.location = location;
        if (services == null) {
            throw new NullPointerException("Null services");
        }
        this.services = services;
        if (servicesFullList == null) {
            throw new NullPointerException("Null servicesFullList");
        }
        this.servicesFullList = servicesFullList;
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (hotelCategory == null) {
            throw new NullPointerException("Null hotelCategory");
        }
        this.hotelCategory = hotelCategory;
        if (additionalInfoList == null) {
            throw new NullPointerException("Null additionalInfoList");
        }
        this.additionalInfoList = additionalInfoList;
    }

    @Override
    public String shortDescription() {
        return shortDescription;
    }

    @Nullable
    @Override
    public String fullDescription() {
        return fullDescription;
    }

    @Override
    public List<String> gallery() {
        return gallery;
    }

    @Override
    public Resort resort() {
        return resort;
    }

    @Override
    public int reviewsCount() {
        return reviewsCount;
    }

    @Override
    public float averageRate() {
        return averageRate;
    }

    @Override
    public int distanceToSea() {
        return distanceToSea;
    }

    @Override
    public String location() {
        return location;
    }

    @Override
    public List<HotelService> services() {
        return services;
    }

    @Override
    public List<HotelService> servicesFullList() {
        return servicesFullList;
    }

    @Override
    public String image() {
        return image;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public HotelCategory hotelCategory() {
        return hotelCategory;
    }

    @Override
    public List<AdditionalInfo> additionalInfoList() {
        return additionalInfoList;
    }

    /**
     * Numbers print in their default Java string form, and a missing fullDescription prints as
     * null.
     */
    @Override
    public String toString() {
        return "HotelDescription{"
                + "shortDescription=" + shortDescription + ", "
                + "fullDescription=" + fullDescription + ", "
                + "gallery=" + gallery + ", "
                + "resort=" + resort + ", "
                + "reviewsCount=" + reviewsCount + ", "
                + "averageRate=" + averageRate + ", "
                + "distanceToSea=" + distanceToSea + ", "
                + "location=" + location + ", "
                + "services=" + services + ", "
                + "servicesFullList=" + servicesFullList + ", "
                + "image=" + image + ", "
                + "id=" + id + ", "
                + "title=" + title + ", "
                + "hotelCategory=" + hotelCategory + ", "
                + "additionalInfoList=" + additionalInfoList
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any HotelDescription and reads its values through the accessors.
        if (o instanceof HotelDescription) {
            HotelDescription that = (HotelDescription) o;
            // fullDescription is compared null-safely, and each other reference field is non-null
            // by construction. averageRate is compared by its float bit pattern, so NaN matches
            // NaN while 0.0f and -0.0f differ, which keeps equals in line with hashCode.
            return this.shortDescription.equals(that.shortDescription())
                    && ((this.fullDescription == null) ? (that.fullDescription() == null) : this.fullDescription.equals(that.fullDescription()))
                    && this.gallery.equals(that.gallery())
                    && this.resort.equals(that.resort())
                    && this.reviewsCount == that.reviewsCount()
                    && Float.floatToIntBits(this.averageRate) == Float.floatToIntBits(that.averageRate())
                    && this.distanceToSea == that.distanceToSea()
                    && this.location.equals(that.location())
                    && this.services.equals(that.services())
                    && this.servicesFullList.equals(that.servicesFullList())
                    && this.image.equals(that.image())
                    && this.id.equals(that.id())
                    && this.title.equals(that.title())
                    && this.hotelCategory.equals(that.hotelCategory())
                    && this.additionalInfoList.equals(that.additionalInfoList());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR fold over all fifteen fields in declaration
        // order. Ints are XORed in directly, so a reviewsCount of 5 flips the running value's low
        // bits by 5, and a null fullDescription contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= shortDescription.hashCode();
        h *= 1000003;
        h ^= (fullDescription == null) ? 0 : fullDescription.hashCode();
        h *= 1000003;
        h ^= gallery.hashCode();
        h *= 1000003;
        h ^= resort.hashCode();
        h *= 1000003;
        h ^= reviewsCount;
        h *= 1000003;
        // Uses the same bit pattern that equals compares, so a NaN rate always hashes to the same
        // value.
        h ^= Float.floatToIntBits(averageRate);
        h *= 1000003;
        h ^= distanceToSea;
        h *= 1000003;
        h ^= location.hashCode();
        h *= 1000003;
        h ^= services.hashCode();
        h *= 1000003;
        h ^= servicesFullList.hashCode();
        h *= 1000003;
        h ^= image.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= hotelCategory.hashCode();
        h *= 1000003;
        h ^= additionalInfoList.hashCode();
        return h;
    }

}
