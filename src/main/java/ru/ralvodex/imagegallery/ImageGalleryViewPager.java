/*
 * A ViewPager that lets a zoomed-in ImageViewTouch keep horizontal drags for panning instead of
 * turning the page.
 */
package ru.ralvodex.imagegallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class ImageGalleryViewPager extends ViewPager {


    public ImageGalleryViewPager(Context context) {
        super(context);
    }

    public ImageGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        final boolean scroll;
        if (v instanceof ImageViewTouch) {
            ImageViewTouch imageView = (ImageViewTouch) v;
            // When the image scale equals its minimum (compared bit for bit), the default check
            // applies and the drag can page; otherwise the image's own canScroll(dx) decides, so
            // paging resumes only when the image reports it cannot pan further.
            scroll = Float.floatToIntBits(imageView.getScale()) == Float.floatToIntBits(imageView.getMinScale()) ? super.canScroll(v, checkV, dx, x, y) : imageView.canScroll(dx);
        } else {
            scroll = super.canScroll(v, checkV, dx, x, y);
        }
        return scroll;
    }
}
