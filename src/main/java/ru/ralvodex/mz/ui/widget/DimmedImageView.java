/*
 * Shows an image dimmed by drawing the view through a hardware layer whose Paint carries a dim
 * color filter. On API 17 and later the paint is handed over with setLayerPaint. On API 16 it uses
 * hidden View members, found once by reflection and cached in static fields shared by all
 * instances, to force the display list to rebuild. If those members are missing, it falls back to
 * invalidate(). The layer type is set with the same paint in every case.
 */
package ru.ralvodex.mz.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ru.ralvodex.mz.ui.util.BitmapUtils;

public final class DimmedImageView extends ImageView {

    /**
     * True once the reflective lookup has run, whether it succeeded or not, so each process tries
     * it at most once.
     */
    private static boolean sHackReady;

    /**
     * True only when both hidden members were found and made accessible.
     */
    private static boolean sHackAvailable;

    private static Field sRecreateDisplayList;

    private static Method sGetDisplayList;

    public DimmedImageView(Context context) {
        this(context, null);
    }

    public DimmedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DimmedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // API 16 is matched exactly, so versions below it skip both setLayerPaint and the hack.
        final boolean API_17 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
        final boolean API_16 = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN;

        if (API_16) {
            prepareLayerHack();
        }

        final Paint layerPaint =  createLayerPaint();
        updateLayerPaint(this, layerPaint, API_17, API_16);
    }

    private static Paint createLayerPaint() {
        ColorFilter filter = BitmapUtils.createImageDimColorFilter();
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        return paint;
    }

    /**
     * Called from the constructor, so the parent invalidation below only happens if a parent is
     * already attached.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void updateLayerPaint(View backView, Paint layerPaint, boolean API_17, boolean API_16) {
        if (API_17) {
            backView.setLayerPaint(layerPaint);
        } else{
            if (API_16) {
                // Setting mRecreateDisplayList and then calling getDisplayList rebuilds the view's
                // display list so the new paint takes effect.
                if (sHackAvailable) {
                    try {
                        sRecreateDisplayList.setBoolean(backView, true);
                        sGetDisplayList.invoke(backView, (Object[]) null);
                    } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                        // the layer is simply not rebuilt
                    }
                } else {
                    backView.invalidate();
                }
            }

            // Below API 17, the parent is asked to redraw the view's bounds so the change shows
            // without waiting for another invalidate.
            final View parent = (View) backView.getParent();
            if (parent != null) {
                parent.postInvalidate(backView.getLeft(), backView.getTop(), backView.getRight(), backView.getBottom());
            }
        }
        // The hardware layer is drawn through layerPaint, and its color filter is what dims the
        // image.
        backView.setLayerType(LAYER_TYPE_HARDWARE, layerPaint);
    }


    private void prepareLayerHack() {
        if (!sHackReady) {
            try {
                sRecreateDisplayList = View.class.getDeclaredField("mRecreateDisplayList");
                sRecreateDisplayList.setAccessible(true);
                sGetDisplayList = View.class.getDeclaredMethod("getDisplayList", (Class[]) null);
                sGetDisplayList.setAccessible(true);
                sHackAvailable = true;

            } catch (NoSuchFieldException | NoSuchMethodException e) {
                // hidden API missing, fall back to invalidate()
            }
            // Set outside the try, so a failed lookup is not retried for later instances.
            sHackReady = true;
        }
    }
}
