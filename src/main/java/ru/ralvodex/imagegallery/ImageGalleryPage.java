/*
 * Displays one gallery image: it loads a URL with Picasso into a zoomable ImageViewTouch and keeps
 * one of three child views visible, a progress bar while loading, the image on success, or an
 * error layout with a retry button on failure. Every transition goes through switchState, which
 * hides all children, reveals the view for the new state and returns that state for the state
 * field. The error layout is inflated on the first error only. Its retry button calls showImage
 * again with the last path. Detaching the view cancels any pending Picasso request for the image
 * view.
 */
package ru.ralvodex.imagegallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ImageGalleryPage extends FrameLayout {

    private static final int STATE_UNDEFINED = -1;
    private static final int STATE_LOADING = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_ERROR = 2;
    private final ImageViewTouch imageView;
    private final View progressBar;
    /**
     * Holds one of the STATE_ constants; UNDEFINED is the value only until the constructor's first
     * switch.
     */
    private int state = STATE_UNDEFINED;
    @Nullable
    private String imagePath;
    @Nullable
    private View errorLayout;

    public ImageGalleryPage(Context context) {
        this(context, null);
    }

    public ImageGalleryPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGalleryPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.image_gallery_view, this, true);
        progressBar = findViewById(R.id.image_gallery_progress_bar);
        imageView = (ImageViewTouch) findViewById(R.id.image_gallery_image_item);
        imageView.setDoubleTapEnabled(false);
        // Starts in the loading state, so the progress bar shows even before showImage is called.
        state = switchState(STATE_UNDEFINED, STATE_LOADING);
    }

    public void showImage(String imagePath) {
        this.state = switchState(this.state, STATE_LOADING);
        this.imagePath = imagePath;
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888. fit() with
        // centerInside() scales the image to lie within the view's measured bounds.
        Picasso.with(getContext()).
                load(this.imagePath).
                config(Bitmap.Config.RGB_565).
                centerInside().
                fit().
                into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        state = switchState(state, STATE_SUCCESS);
                    }

                    @Override
                    public void onError() {
                        state = switchState(state, STATE_ERROR);
                    }
                });
    }

    /**
     * Hides every child, including the error layout once it exists, then reveals the view for
     * newState. Any other value, such as STATE_UNDEFINED, leaves all children invisible. The state
     * argument does not affect the result.
     */
    private int switchState(int state, int newState) {
        int childCount = getChildCount();
        for (int i=0; i < childCount; i++) {
            this.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        if (newState == STATE_LOADING) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (newState == STATE_SUCCESS) {
            imageView.setVisibility(View.VISIBLE);
        } else if (newState == STATE_ERROR) {
            if (errorLayout == null) {
                // On the first error the layout is created and added after the hiding loop, so it
                // appears as inflated without an explicit visibility call.
                initializeErrorLayout();
            } else {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
        return newState;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Picasso.with(getContext()).cancelRequest(imageView);
    }

    private void initializeErrorLayout() {
        // Inflated with attachToRoot false, so the retry button check runs before the layout is
        // added to this page.
        errorLayout = LayoutInflater.from(getContext()).inflate(R.layout.image_gallery_error_layout, this, false);
        final View retryButton = errorLayout.findViewById(R.id.image_gallery_retry_button);
        if (retryButton == null) {
            throw new RuntimeException("image_gallery_error_layout must contain a view with id=image_gallery_retry_button");
        }
        this.addView(errorLayout);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showImage(imagePath);
            }
        });
    }
}
