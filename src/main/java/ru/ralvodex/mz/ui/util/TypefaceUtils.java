package ru.ralvodex.mz.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.Spanned;

import ru.ralvodex.mz.R;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public final class TypefaceUtils {

    /**
     * Highlights header of description with different typeface and attaches it to description.
     *
     * @param context context
     * @param description whole description string with header and description itself
     * @param header header string the same as it included in description
     *
     * @return spannable containing formatted description
     */
    public static CharSequence addBoldSpan(Context context, String description, String header, @StyleRes int textAppearance) {
        // Only the first occurrence of header is styled. If header is not found, the plain
        // description is returned.
        int startIndex = description.indexOf(header);
        int endIndex = startIndex + header.length();
        if (startIndex != -1 && endIndex != -1) {
            // The typeface comes from the fontPath attribute of the textAppearance style.
            TypedArray typedArray = context.obtainStyledAttributes(textAppearance, new int[]{R.attr.fontPath});
            String typefacePath = typedArray.getString(0);
            typedArray.recycle();
            CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(uk.co.chrisjenx.calligraphy.TypefaceUtils
                    .load(context.getAssets(), typefacePath));
            SpannableString spannableString = new SpannableString(description);
            // INCLUSIVE_EXCLUSIVE: text inserted at the header's start takes the typeface, and
            // text inserted at its end does not.
            spannableString.setSpan(typefaceSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            return description;
        }
    }
}
