package ru.ralvodex.mz.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of a bitmap. A radius of half the side of a square bitmap makes a circle.
 */
public class RoundedTransformation implements Transformation {

    private final int radius;

    public RoundedTransformation(int radius) {
        this.radius = radius;
    }

    /**
     * Draws the source through a shader into a new bitmap of the same size; the corners outside
     * the rounded rectangle stay transparent. The source is recycled, as Picasso requires when a
     * new bitmap is returned.
     */
    @Override
    public Bitmap transform(Bitmap source) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                radius, radius, paint);

        if (source != output) {
            source.recycle();
        }
        return output;
    }

    /**
     * Includes the radius, so images rounded with different radii are cached apart.
     */
    @Override
    public String key() {
        return "rounded(radius=" + radius + ")";
    }
}
