package ru.ralvodex.loadindicator;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.view.ViewGroup;

/**
 * Static helpers for showing, hiding and remembering the visibility of views and view group
 * children.
 */
final class ViewUtils {

    /**
     * A null view is ignored. Hiding uses GONE rather than INVISIBLE, so the view also gives up
     * its layout space.
     */
    public static void setVisible(@Nullable View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only direct children are changed; deeper descendants keep their own visibility.
     */
    public static void setChildrenVisible(@NonNull ViewGroup vg, boolean visible) {
        final int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = vg.getChildAt(i);
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Saves visibility states of the view group children in the view group tag.
     * Use {@link #restoreChildrenVisibilityState(ViewGroup)} method to restore previously saved
     * visibility states.
     * @param vg ViewGroup for which children the visibility should be saved
     */
    public static void saveChildrenVisibilityState(@NonNull ViewGroup vg) {
        final int childCount = vg.getChildCount();

        // An earlier saved map is reused and cleared, so only the latest save survives and no new
        // map is allocated on repeated saves.
        @SuppressWarnings("unchecked")
        // get a map of the previously saved children visibility states
        SimpleArrayMap<View, Integer> childVisibilityState =
                (SimpleArrayMap<View, Integer>) vg.getTag(R.id.tag_child_state);

        // if there was no saved states, then create a new one special data structure
        if (childVisibilityState == null) {
            // Sized to the current child count so filling it does not need to grow the map.
            childVisibilityState = new SimpleArrayMap<>(childCount);
        } else {
            // otherwise - just clear all it's entries
            childVisibilityState.clear();
        }
        // go through all children and save their visibility states
        for (int i = 0; i < childCount; i++) {
            View child = vg.getChildAt(i);
            childVisibilityState.put(child, child.getVisibility());
        }
        // save visibility states data structure in the ViewGroup tag
        vg.setTag(R.id.tag_child_state, childVisibilityState);
    }

    /**
     * Restores visibility states of the view group children in the view group tag.
     * Use {@link #saveChildrenVisibilityState(ViewGroup)} method before restoring states
     * to save them.
     * @param vg ViewGroup for which children the visibility should be restored
     */
    public static void restoreChildrenVisibilityState(@NonNull ViewGroup vg) {
        // Only views recorded at save time are restored. Children added since then are left alone,
        // while children removed since then still get their saved value.
        @SuppressWarnings("unchecked")
        // get saved states
        SimpleArrayMap<View, Integer> childVisibilityState =
                (SimpleArrayMap<View, Integer>) vg.getTag(R.id.tag_child_state);

        // if states exist
        if (childVisibilityState != null) {
            // restore them for all saved children views
            final int savedViewsCount = childVisibilityState.size();
            for (int i = 0; i < savedViewsCount; i++) {
                View savedView = childVisibilityState.keyAt(i);
                Integer savedViewVisibilityState = childVisibilityState.valueAt(i);
                // Entries without a saved value are skipped.
                if (savedViewVisibilityState != null) {
                    savedView.setVisibility(savedViewVisibilityState);
                }
            }

            // reset the ViewGroup view tag
            vg.setTag(R.id.tag_child_state, null);
        }
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the result is
     * assigned. A missing id gives null.
     */
    public static <T extends View> T findById(View view, @IdRes int id) {
        //noinspection unchecked
        return (T) view.findViewById(id);
    }

}
