/*
 * An immutable category value in which id, title and code are required and stars is optional; the
 * constructor checks the three required fields in order and stores stars as given, including null.
 */
package ru.ralvodex.mz.network.entities;

import android.support.annotation.Nullable;

final class AutoParcel_HotelCategory extends HotelCategory {

    private final String id;
    private final String title;
    private final String code;
    /**
     * The only nullable field; equals treats two nulls as a match, and hashCode counts a null as
     * 0.
     */
    private final String stars;

    AutoParcel_HotelCategory(
            String id,
            String title,
            String code,
            String stars) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (code == null) {
            throw new NullPointerException("Null code");
        }
        this.code = code;
        // There is no check here, so a category without a stars value is accepted.
        this.stars = stars;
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
    public String code() {
        return code;
    }

    /**
     * Null when no stars value was supplied.
     */
    @Nullable
    @Override
    public String stars() {
        return stars;
    }

    @Override
    public String toString() {
        return "HotelCategory{"
                + "id=" + id + ", "
                + "title=" + title + ", "
                + "code=" + code + ", "
                + "stars=" + stars
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HotelCategory) {
            HotelCategory that = (HotelCategory) o;
            // id, title and code use plain equals because the constructor keeps them non-null,
            // while stars needs the null-safe form.
            return this.id.equals(that.id())
                    && this.title.equals(that.title())
                    && this.code.equals(that.code())
                    && ((this.stars == null) ? (that.stars() == null) : this.stars.equals(that.stars()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= code.hashCode();
        h *= 1000003;
        // A null stars XORs in 0, which leaves the accumulated value unchanged after the multiply.
        h ^= (stars == null) ? 0 : stars.hashCode();
        return h;
    }

}
