/*
 * Draws a dimmed, crossfading slideshow of downloaded images across the top band of a LinearLayout
 * and reports taps on that band. setImages builds a merged download stream, and subscribe collects
 * each drawable into the shared images list, showing the first one at once. When loading completes
 * with two or more images, a delayed crossfade starts and each crossfade queues the next.
 * onDetachedFromWindow stops the animator and the queued step, and onDraw paints the two drawables
 * the animator fades.
 */
package ru.ralvodex.mz.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.TaskManager;
import ru.ralvodex.mz.ui.util.BitmapUtils;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.RxUtils;

import rx.Observable;
import rx.functions.Action0;

import timber.log.Timber;

public class ImageSwitchLinearLayout extends LinearLayout {

    /**
     * Delay in milliseconds from the end of loading, or from the start of one crossfade, to the
     * next crossfade; it includes the 800 ms fade itself.
     */
    private final static int NEXT_IMAGE_TIMEOUT = 4000;
    private final static int DRAWABLE_MAX_ALPHA = 255;
    private Drawable mainDrawable1;
    private Drawable mainDrawable2;
    /**
     * Shared by every crossfade: its value, 0 to 255, is the incoming drawable's alpha, and 255
     * minus it is the outgoing one's.
     */
    ValueAnimator animator = ValueAnimator.ofInt(0, DRAWABLE_MAX_ALPHA);
    /**
     * Drawables in the order the merged stream emits them, which need not match the URL order.
     */
    private final List<Drawable> images;
    private int imageHeight;
    private final ColorFilter colorFilter;
    @Nullable private Action0 imageClickAction;
    private final GestureDetectorCompat gestureDetector;
    /** The next crossfade, while it waits to run. */
    @Nullable private Runnable nextAnimation;

    public ImageSwitchLinearLayout(Context context) {
        this(context, null);
    }

    public ImageSwitchLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSwitchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageSwitchLinearLayout);
        // Index 0 is the styleable's first attribute; when it is absent, the height is 0.
        int imageHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();

        // ViewGroups skip onDraw by default, so without this the drawables would never be painted.
        setWillNotDraw(false);
        setImageHeight(imageHeight);
        this.images = new ArrayList<>();
        this.colorFilter = BitmapUtils.createImageDimColorFilter();
        this.gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture and report
                // the tap.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // only taps on the image area trigger the click action
                if (imageClickAction != null && e.getY() <= ImageSwitchLinearLayout.this.imageHeight) {
                    imageClickAction.call();
                }
                return true;
            }
        });
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageClickAction(Action0 imageClickAction) {
        this.imageClickAction = imageClickAction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void setImages(TaskManager taskManager, List<String> url) {
        subscribe(taskManager.bindUntilOnDestroy(getBitmapObservable(url)));
    }

    public void setImages(Fragment fragment, TaskManager taskManager, List<String> url) {
        subscribe(taskManager.bindUntilFragmentOnDestroy(fragment, getBitmapObservable(url)));
    }

    /**
     * Builds one Picasso request per URL, resized to screen width by imageHeight and
     * center-cropped, and merges them. The images list is cleared here, so a new call starts the
     * slideshow list afresh.
     */
    private Observable<BitmapDrawable> getBitmapObservable(List<String> url) {
        List<Observable<Bitmap>> requests = new ArrayList<>(url.size());
        for (String s : url) {
            RequestCreator r = Picasso.with(getContext()).load(Uri.parse(s))
                    .resize(getContext().getResources().getDisplayMetrics().widthPixels, imageHeight)
                    .centerCrop();
            requests.add(RxUtils.loadBitmap(r));
        }
        images.clear();
        return Observable.merge(requests)
                .map((bitmap) -> {
                    BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
                    // Bounds start at the top-left corner; e.g. a 1080-pixel-wide screen with
                    // imageHeight 600 gives bounds 0,0,1080,600.
                    d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    d.setColorFilter(colorFilter);
                    return d;
                });
    }

    private void subscribe(TaskManager.SubscribeHelper<BitmapDrawable> subscribeHelper) {
        subscribeHelper.subscribe(
                (bitmapDrawable) -> {
                    images.add(bitmapDrawable);
                    // Only the first drawable to arrive is drawn right away; later ones wait for
                    // the crossfade cycle.
                    if (images.size() == 1) {
                        mainDrawable1 = bitmapDrawable;
                        invalidate(mainDrawable1.getBounds());
                    }
                },
                Actions.logAndToast(getContext(), "failed to obtain tour background bitmap"),
                () -> {
                    // A single image has nothing to switch to, so nothing is scheduled; the first
                    // pair is always 0 then 1.
                    if (images.size() > 1) {
                        nextAnimation = () -> startDrawableAnimation(0, 1);
                        postDelayed(nextAnimation, NEXT_IMAGE_TIMEOUT);
                    }
                }
        );
    }

    /**
     * Fades images[index1] out and images[index2] in over 800 ms, then, while attached, queues the
     * next pair.
     */
    private void startDrawableAnimation(final int index1, final int index2) {
        mainDrawable1 = images.get(index1);
        mainDrawable2 = images.get(index2);
        // Resetting puts both drawables at the fade's start values, whatever an earlier, possibly
        // cancelled, fade left behind.
        mainDrawable1.setAlpha(DRAWABLE_MAX_ALPHA);
        mainDrawable2.setAlpha(0);
        Timber.d("starting drawable animation");
        animator.setCurrentPlayTime(0);
        animator.setDuration(800);
        // Without this, listeners from earlier cycles would also fire on each frame.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(final ValueAnimator a) {
                int value = (int) a.getAnimatedValue();
                mainDrawable1.setAlpha(DRAWABLE_MAX_ALPHA - value);
                mainDrawable2.setAlpha(value);
                invalidate(mainDrawable1.getBounds());
            }
        });
        animator.start();
        if (ViewCompat.isAttachedToWindow(ImageSwitchLinearLayout.this)) {
            // cycle through the images, wrapping around to the first one
            final int nextIndex1 = index2;
            // E.g. with 3 images the pairs run (0,1), (1,2), (2,0), (0,1) and so on.
            final int nextIndex2 = (index2 == images.size() - 1 ? 0 : index2 + 1);
            nextAnimation = () -> startDrawableAnimation(nextIndex1, nextIndex2);
            postDelayed(nextAnimation, NEXT_IMAGE_TIMEOUT);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Timber.d("cancelling drawable animation");
        // Cancelling leaves both drawables at whatever alpha they had reached.
        animator.cancel();
        // Also drops the pending next crossfade posted by startDrawableAnimation, and nothing else.
        removeCallbacks(nextAnimation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super.onDraw runs before the children are drawn, so these drawables sit beneath the
        // child views, with mainDrawable2 over mainDrawable1.
        if (mainDrawable1 != null) mainDrawable1.draw(canvas);
        if (mainDrawable2 != null) mainDrawable2.draw(canvas);
    }


}
