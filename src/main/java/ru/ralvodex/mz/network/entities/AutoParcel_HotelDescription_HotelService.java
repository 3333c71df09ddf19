/*
 * An immutable hotel service entry nested under HotelDescription, made of a code, a title and a
 * group code, all three required non-null.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_HotelDescription_HotelService extends HotelDescription.HotelService {

    private final String code;
    private final String title;
    private final String groupCode;

    AutoParcel_HotelDescription_HotelService(
            String code,
            String title,
            String groupCode) {
        // The checks run in parameter order, so when several arguments are null, the exception
        // names code first, then title, then groupCode.
        if (code == null) {
            throw new NullPointerException("Null code");
        }
        this.code = code;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (groupCode == null) {
            throw new NullPointerException("Null groupCode");
        }
        this.groupCode = groupCode;
    }

    @Override
    public String code() {
        return code;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String groupCode() {
        return groupCode;
    }

    @Override
    public String toString() {
        return "HotelService{"
                + "code=" + code + ", "
                + "title=" + title + ", "
                + "groupCode=" + groupCode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HotelDescription.HotelService) {
            HotelDescription.HotelService that = (HotelDescription.HotelService) o;
            // All three fields must match; an entry with the same code but a different title or
            // groupCode is not equal.
            return this.code.equals(that.code())
                    && this.title.equals(that.title())
                    && this.groupCode.equals(that.groupCode());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in code, title and groupCode in that order with the multiply-then-XOR fold, which
        // keeps the hash in step with equals.
        int h = 1;
        h *= 1000003;
        h ^= code.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= groupCode.hashCode();
        return h;
    }

}
