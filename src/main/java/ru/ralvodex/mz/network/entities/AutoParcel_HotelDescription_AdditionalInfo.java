/*
 * An immutable title-and-content pair nested under HotelDescription; both strings must be
 * non-null, and equals and hashCode are built from the two fields in that order.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_HotelDescription_AdditionalInfo extends HotelDescription.AdditionalInfo {

    private final String title;
    private final String content;

    AutoParcel_HotelDescription_AdditionalInfo(
            String title,
            String content) {
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (content == null) {
            throw new NullPointerException("Null content");
        }
        this.content = content;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String content() {
        return content;
    }

    @Override
    public String toString() {
        return "AdditionalInfo{"
                + "title=" + title + ", "
                + "content=" + content
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any HotelDescription.AdditionalInfo that has an equal title and content, read
        // through its accessors.
        if (o instanceof HotelDescription.AdditionalInfo) {
            HotelDescription.AdditionalInfo that = (HotelDescription.AdditionalInfo) o;
            return this.title.equals(that.title())
                    && this.content.equals(that.content());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, multiplies by 1000003 and XORs in title's hash, then repeats the step for
        // content; int overflow wraps.
        int h = 1;
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        return h;
    }

}
