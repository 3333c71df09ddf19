/*
 * Text watcher that undoes any typed or pasted text not made only of Latin letters, digits, spaces
 * and hyphens. onTextChanged marks the rejected range, and afterTextChanged deletes it and then
 * notifies the optional listener.
 */
package ru.ralvodex.mz.ui.tourists;

import android.text.Editable;
import android.text.TextWatcher;

public final class TouristFieldInputFilter implements TextWatcher {

    /**
     * Set by onTextChanged and read by afterTextChanged, so the two calls must come as a pair in
     * that order.
     */
    private boolean needToDelete = false;

    private int start;
    private int end;

    private OnFilerListener onFilerListener;

    public TouristFieldInputFilter() {
    }

    public TouristFieldInputFilter(OnFilerListener onFilerListener) {
        this.onFilerListener = onFilerListener;
    }

    public void setOnFilerListener(OnFilerListener onFilerListener) {
        this.onFilerListener = onFilerListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reset on every change, so the deletion in afterTextChanged, which calls this watcher
        // again, does not trigger a second delete.
        needToDelete = false;
        // Only pure insertions are checked. A change that replaces existing characters (before >
        // 0) is let through.
        if (before == 0) {
            CharSequence fragment = s.subSequence(start, start + count);
            if (s.length() > 0) {
                // The whole inserted fragment must match. For example, pasting "Anna-1" is kept,
                // while pasting "Anna!" is removed entirely.
                if (!fragment.toString().matches(FILTER_REG_EX)) {
                    needToDelete = true;
                    this.start = start;
                    end = start + count;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (needToDelete) {
            // Removes the whole inserted range, not just the bad characters.
            s.delete(start, end);
            if (onFilerListener != null) {
                onFilerListener.onFilter();
            }
        }
    }

    public interface OnFilerListener {

        void onFilter();
    }

    /**
     * (?i) makes a-z match capitals too. The + needs at least one character.
     */
    private static final String FILTER_REG_EX = "(?i)[a-z0-9 -]+";
}
