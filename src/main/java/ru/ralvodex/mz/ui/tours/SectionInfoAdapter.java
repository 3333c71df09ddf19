/*
 * Flattens a list of info sections into one list of rows for a list view: each section adds a
 * title row carrying its icon, then one row per entry string. swapData rebuilds that flat list and
 * notifies observers. getView then styles each recycled TextView as a title or an entry, depending
 * on whether the row has a drawable. No row is enabled, so rows cannot be clicked or selected.
 */
package ru.ralvodex.mz.ui.tours;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.mz.R;

public final class SectionInfoAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so that getCount returns 0 before swapData is first called.
     */
    private List<Item> items = Collections.emptyList();
    private final int itemHPadding;
    private final int titleItemVPadding;

    public SectionInfoAdapter(Context context) {
        itemHPadding = context.getResources().getDimensionPixelSize(R.dimen.margin);
        titleItemVPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_1_5x);
    }

    public void swapData(List<HotelDetailsFragment.InfoSection> data) {
        // Presizes for about six rows per section; the list still grows if a section has more
        // entries.
        items = new ArrayList<>(data.size() * 6);
        for (HotelDetailsFragment.InfoSection section : data) {
            // Title rows keep the section's drawable id and entry rows use 0. getView relies on
            // that zero to tell the two apart, so a section whose drawable id is 0 would be drawn
            // as an entry.
            items.add(new Item(section.drawableResId, section.title));
            for (String item : section.items) {
                items.add(new Item(0, item));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item does not override hashCode, so these ids are identity-based and change after every
        // swapData.
        return items.get(i).hashCode();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView != null) {
            view = (TextView) convertView;
        } else {
            view = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hotel_info_list_item, parent, false);
        }

        Item item = items.get(i);
        // this is title
        if (item.drawableResId != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(item.drawableResId, 0, 0, 0);
            // Padding, drawable and text appearance are set in both branches because a recycled
            // view may have last shown the other kind of row.
            view.setPadding(itemHPadding, titleItemVPadding, itemHPadding, titleItemVPadding);
            view.setTextAppearance(parent.getContext(), R.style.TextAppearance_Subhead);
            view.setText(item.text);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setPadding(itemHPadding, 0, itemHPadding, 0);
            view.setTextAppearance(parent.getContext(), R.style.TextAppearance_Body1);
            // Entry rows are shown with a leading dash, e.g. "Wi-Fi" becomes "— Wi-Fi".
            view.setText("— " + item.text);
        }

        return view;
    }

    private static final class Item {
        @DrawableRes
        private final int drawableResId;
        private final String text;

        private Item(@DrawableRes int drawableResId, String text) {
            this.drawableResId = drawableResId;
            this.text = text;
        }
    }

}
