/*
 * Static helpers that change Android views in place: padding offsets, visibility for groups of
 * views, adding and removing children of a ViewGroup, the soft keyboard, scroll-driven background
 * alpha and positions relative to an ancestor. The class keeps no state of its own; each method
 * acts only on the views passed in. addViews and addView both find an anchor child through
 * getViewIndex and insert right after it, falling back to the end of the container. Some calls
 * check the API level, so they do nothing or do extra work on older devices.
 */
package ru.ralvodex.mz.ui.util;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.ralvodex.mz.R;

public final class ViewUtils {

    /**
     * Adds the deltas to the current padding rather than replacing it, so repeated calls
     * accumulate and negative values shrink the padding.
     */
    public static void adjustPadding(View view, int fromLeft, int fromTop, int fromRight, int fromBottom) {
        view.setPadding(
                view.getPaddingLeft() + fromLeft,
                view.getPaddingTop() + fromTop,
                view.getPaddingRight() + fromRight,
                view.getPaddingBottom() + fromBottom
                );
    }

    public static void setViewsVisibility(int visibility, float alpha, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visibility);
            views[i].setAlpha(alpha);
        }
    }

    public static void setViewsVisibility(int visibility, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visibility);
        }
    }

    /**
     * false maps to GONE, not INVISIBLE, so hidden views take no layout space.
     */
    public static void setViewsVisible(boolean visible, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setViewsVisible(boolean visible, List<View> views) {
        int sz = views.size();
        for (int i = 0; i < sz; i++) {
            views.get(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removes only the first child with a matching id; the break also keeps the loop from using a
     * child count that is stale after the removal.
     */
    public static void removeViewById(ViewGroup parent, @IdRes int viewId) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = parent.getChildAt(i);
            if (v.getId() == viewId) {
                parent.removeView(v);
                break;
            }
        }
    }

    /**
     * A fromIndex at or past the child count removes nothing.
     */
    public static void removeAll(ViewGroup parent, int fromIndex) {
        int childCount = parent.getChildCount();
        // remove from the end so remaining indices stay valid
        for (int i = childCount - 1; i >= fromIndex; i--) {
            parent.removeViewAt(i);
        }
    }

    public static void hideSoftInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The receiver holds the view weakly so a pending keyboard callback does not keep the view
        // alive.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0, createKeyboardHideReceiver(new WeakReference<>(view)));
    }

    private static ResultReceiver createKeyboardHideReceiver(final WeakReference<View> viewRef) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        return new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Focus is cleared whatever resultCode the input method reports, but only if the
                // view is still alive.
                if (viewRef.get() != null) {
                    viewRef.get().clearFocus();
                }
            }
        };
    }

    public static void showSoftInputKeyboard(View view) {
        // Short-circuit: requestFocus is only tried when the view is not already focused, and the
        // keyboard is shown only if focus is held.
        if (view.hasFocus() || view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The background alpha grows with scroll over the first half of the scroll view's height.
     * Example: height 400 gives a threshold of 200; scrollY 50 gives 50*255/200 = 63, and scrollY
     * 300 is capped to 200, giving 255.
     */
    public static void bindTransparencyToScroll(final View scrollView, final View targetView) {
        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> {
                    int completeTransparencyThresh = scrollView.getHeight() / 2;
                    int scrollY = Math.min(scrollView.getScrollY(), completeTransparencyThresh);
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    // A view of height 0 or 1 has no half to scroll through: it is opaque at once.
                    int alpha = completeTransparencyThresh == 0 ? 255 : (scrollY * 255) / completeTransparencyThresh;
                    targetView.getBackground().setAlpha(alpha);
                });
    }

    private static int getViewIndex(ViewGroup parent, View view) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (parent.getChildAt(i) == view) {
                return i;
            }
        }
        return -1;
    }

    public static void addViews(ViewGroup container, List<? extends View> views,
                                View whereToInsertView) {
        if (views == null || views.isEmpty()) {
            return;
        }
        // Returns -1 when the anchor is not a child, so the views are appended at the end.
        int index = getViewIndex(container, whereToInsertView);
        if (index == -1) {
            index = container.getChildCount();
        } else {
            index++;
        }

        // Inserting in reverse at one fixed index keeps the list order. Example: anchor at 2 gives
        // index 3; b goes to 3, then a goes to 3, pushing b to 4.
        for (int i = views.size() - 1; i >= 0; --i) {
            container.addView(views.get(i), index);
        }
    }

    public static void addView(ViewGroup container, View view, @Nullable View nearView) {
        int index = -1; //default: append to the end
        if (nearView != null) {
            //add view after previous view, or to the end when it is not a child
            index = getViewIndex(container, nearView);
            // A nearView that is not a child leaves index at -1, which takes the append path
            // below.
            if (index != -1) index++;
        }
        if (index == -1) {
            //no previous view, adding to end
            container.addView(view);
        }
        else {
            container.addView(view, index);
        }
    }

    public static void setVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setChildrenVisible(@NonNull ViewGroup layout, boolean visible) {
        for (int i = 0, childCount = layout.getChildCount(); i < childCount; i++) {
            layout.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Get device ActionBar height
     */
    public static int getActionBarHeight(Context context) {
        final TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize attribute and converts that dimension to whole pixels
        // with the display metrics.
        context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
        return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
    }

    /**
     * Load indicators reach this through UiUtils to raise a view above the indicator when an
     * empty-result message is shown.
     */
    public static void bringToFront(View view) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.bringToFront();
        }
        else {
            // before KitKat the parent has to be laid out and redrawn explicitly
            view.bringToFront();
            final View parent = (View) view.getParent();
            parent.requestLayout();
            parent.invalidate();
        }
    }

    /**
     * Does nothing below API 21, where View.setElevation is not available.
     */
    public static void setElevation(View v, float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.setElevation(elevation);
        }
    }

    /**
     * Adds each ancestor's top until parent is reached. Example: v has top 10 in A, and A has top
     * 30 in parent, giving 40.
     */
    public static int getRelativeTop(View v, View parent) {
        if (v.getParent() == parent) {
            return v.getTop();
        }
        else {
            return v.getTop() + getRelativeTop((View) v.getParent(), parent);
        }
    }

    public static int getRelativeBottom(View v, View parent) {
        if (v.getParent() == parent) {
            return v.getBottom();
        }
        else {
            // v's bottom is measured in its own parent, so that parent's offset is found with
            // getRelativeTop and added.
            return v.getBottom() + getRelativeTop((View) v.getParent(), parent);
        }
    }
}
