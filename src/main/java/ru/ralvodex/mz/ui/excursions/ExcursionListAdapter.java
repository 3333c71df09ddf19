/*
 * Shows short excursion records in a paged list with one row per item. Rows are created and filled
 * through the two custom hooks of PaginatedDataAdapter. Each row is inflated from the item layout,
 * and its views are bound once in the holder constructor. bind then fills them from the item at
 * that position: the image through Picasso, the title, a departure-city line and a day-list line.
 */
package ru.ralvodex.mz.ui.excursions;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.DepartureCity;
import ru.ralvodex.mz.network.entities.ExcursionShort;
import ru.ralvodex.mz.network.entities.ExcursionShortList;
import ru.ralvodex.mz.ui.base.PaginatedDataAdapter;
import ru.ralvodex.mz.util.StringUtils;

public final class ExcursionListAdapter extends PaginatedDataAdapter<ExcursionShort, ExcursionShortList, ExcursionListAdapter.ItemHolder> {

    @Override
    public ItemHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.excursion_list_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void bindCustomViewHolder(ItemHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.excursion_item_image) ImageView image;
        @Bind(R.id.excursion_item_title) TextView title;
        @Bind(R.id.excursion_item_subtitle) TextView subtitleView;
        @Bind(R.id.excursion_item_days) TextView daysView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ExcursionShort item) {
            final Context context = itemView.getContext();
            // RGB_565 uses half the memory per pixel of ARGB_8888 and has no alpha; fit with
            // centerCrop scales the image to fill the ImageView's measured size.
            Picasso.with(context)
                    .load(item.image())
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(image);
            title.setText(item.title());
            // subtitle
            String departCityList = StringUtils.join(", ", item.departFrom(),
                    DepartureCity::title, "");
            String subtitle;
            // With no departure cities the subtitle stays blank rather than showing the label
            // around an empty list; for example, cities "A" and "B" become "A, B" inside
            // label_depart_from_list.
            if (departCityList.isEmpty()) {
                subtitle = "";
            } else {
                subtitle = context.getString(R.string.label_depart_from_list, departCityList);
            }
            subtitleView.setText(subtitle);
            // days
            String daysList = StringUtils.join(", ", item.days(), "");
            String durationText;
            // The days are joined the same way, so an empty days list leaves the duration line
            // blank.
            if (daysList.isEmpty()) {
                durationText = "";
            } else {
                durationText = context.getString(R.string.label_duration_day_list, daysList);
            }
            daysView.setText(durationText);
        }
    }
}
