package ru.ralvodex.mz.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ru.ralvodex.mz.R;

public final class BitmapUtils {

    /**
     * Tints drawable and returns a more or less new instance of it
     *
     * @param resources    Resources
     * @param drawableId   source drawable
     * @param colorId      tint color
     *
     * @return tinted drawable. Source drawable will not be changed!
     */
    public static Drawable tint(Resources resources, @DrawableRes int drawableId, @ColorRes int colorId) {
        return tint(resources.getDrawable(drawableId), resources.getColor(colorId));
    }

    /**
     * Tints drawable and returns a more or less new instance of it
     *
     * @param sourceDrawable source drawable
     * @param tint           tint color
     *
     * @return tinted drawable. Source drawable will not be changed!
     */
    public static Drawable tint(Drawable sourceDrawable, @ColorInt int tint) {
        Drawable drawable = DrawableCompat.wrap(sourceDrawable);
        // Tinting through DrawableCompat also works below API 21.
        DrawableCompat.setTint(drawable, tint);
        return drawable;
    }

    /**
     * Extracts selectable item background
     *
     * @param context themed context
     *
     * @return android own selectable item background
     */
    public static Drawable getSelectableItemBackground(Context context) {
        int[] attrs = new int[]{R.attr.selectableItemBackground};
        TypedArray typedArray = context.obtainStyledAttributes(attrs);
        // Read before recycle(), since the array must not be used after it. Null if the theme does
        // not define the attribute.
        Drawable selectableItemBackground = typedArray.getDrawable(0);
        typedArray.recycle();

        return selectableItemBackground;
    }

    /**
     * Returns grey dimming filter.
     * Grey filter still has colors, but turns grey
     *
     * @return filter
     */
    public static ColorFilter createImageDimColorFilter() {
        // MULTIPLY by 204 in each channel scales colors to about 80%: a pixel of 255,100,50
        // becomes 204,80,40.
        return new PorterDuffColorFilter(Color.argb(255, 204, 204, 204), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Appends {@code mode=crop}, {@code w} and {@code h} query parameters to the image url.
     *
     * @param cosUrl        image url
     * @param targetWidth   x dim
     * @param targetHeight  y dim
     *
     * @return modified url
     */
    public static String appendCropQueryParams(String cosUrl,
                                               int targetWidth,
                                               int targetHeight) {
        // Uses & if the url already has a query. Example: "a.jpg", 100, 50 gives
        // "a.jpg?mode=crop&w=100&h=50". Existing w or h parameters are not replaced, only appended
        // again.
        cosUrl += cosUrl.contains("?") ? "&mode=crop" : "?mode=crop";
        cosUrl += "&w=" + String.valueOf(targetWidth);
        cosUrl += "&h=" + String.valueOf(targetHeight);
        return cosUrl;
    }

    /**
     * Loads circle avatar
     * @param context context
     * @param avatarUrl url
     * @param targetImageView target image view
     */
    public static void loadCircleAvatar(Context context, @Nullable String avatarUrl, ImageView targetImageView) {
        // Side of the square avatar. The radius passed below is half of it, e.g. 96 px gives 48.
        int avaSize = context.getResources().getDimensionPixelSize(R.dimen.user_avatar_size);
        // A null url shows the placeholder. onlyScaleDown leaves images smaller than avaSize at
        // their own size. Transformations run after the crop, in the order added.
        Picasso.with(context)
                .load(avatarUrl)
                .placeholder(R.drawable.bg_tourist_empty)
                .error(R.drawable.bg_tourist_empty)
                .resize(avaSize, avaSize)
                .onlyScaleDown()
                .centerCrop()
                .transform(new BitmapLoggingTransformer("user_avatar"))
                .transform(new RoundedTransformation(avaSize / 2))
                .into(targetImageView);
    }

}
