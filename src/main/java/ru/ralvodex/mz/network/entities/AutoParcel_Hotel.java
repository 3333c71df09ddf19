/*
 * An immutable pair of an image string and a title, both required non-null, with equals and
 * hashCode based on those two values.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_Hotel extends Hotel {

    private final String image;
    private final String title;

    AutoParcel_Hotel(
            String image,
            String title) {
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
    }

    @Override
    public String image() {
        return image;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String toString() {
        return "Hotel{"
                + "image=" + image + ", "
                + "title=" + title
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Hotel through its accessors.
        if (o instanceof Hotel) {
            Hotel that = (Hotel) o;
            return this.image.equals(that.image())
                    && this.title.equals(that.title());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With image hash a and title hash b, the result is ((1 * 1000003) ^ a) * 1000003 ^ b in
        // wrapping int arithmetic, so swapping the two strings generally changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= image.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        return h;
    }

}
