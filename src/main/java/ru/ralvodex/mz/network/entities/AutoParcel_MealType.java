/*
 * An immutable meal type value with an id, a title and a code, all three required non-null and all
 * three used for comparing and hashing.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_MealType extends MealType {

    private final String id;
    private final String title;
    private final String code;

    /**
     * Each argument is checked before it is stored, and the first null in parameter order raises a
     * NullPointerException carrying its name.
     */
    AutoParcel_MealType(
            String id,
            String title,
            String code) {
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

    @Override
    public String toString() {
        return "MealType{"
                + "id=" + id + ", "
                + "title=" + title + ", "
                + "code=" + code
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MealType) {
            MealType that = (MealType) o;
            // Compares against any MealType through its accessors; two values with the same id but
            // different titles are not equal.
            return this.id.equals(that.id())
                    && this.title.equals(that.title())
                    && this.code.equals(that.code());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in id, title and code in that order by multiplying by 1000003 and XORing in each
        // field's hash; overflow wraps in int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= code.hashCode();
        return h;
    }

}
