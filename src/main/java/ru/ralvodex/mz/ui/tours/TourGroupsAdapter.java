/*
 * Shows tour category items as cards in a RecyclerView. swapData replaces the whole list and
 * redraws every row, and each ItemHolder then fills one card: an image cropped to the screen
 * width, a title, a two-line resort and offer count, and a description.
 */
package ru.ralvodex.mz.ui.tours;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.TourCategory2Item;
import ru.ralvodex.mz.ui.util.BitmapUtils;

public class TourGroupsAdapter extends RecyclerView.Adapter<TourGroupsAdapter.ItemHolder> {

  /**
   * Starts empty, so the item count is zero until the first swapData.
   */
  @NonNull private List<TourCategory2Item> data = Collections.emptyList();

  public void swapData(List<TourCategory2Item> data) {
    // The caller's list is kept as given, not copied.
    this.data = data;
    notifyDataSetChanged();
  }

  public List<TourCategory2Item> getData() {
    // Read-only view of the current list; writes through it throw UnsupportedOperationException.
    return Collections.unmodifiableList(data);
  }

  public TourCategory2Item getItem(int position) {
    return data.get(position);
  }

  @Override
  public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView adds the row view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_group_card, parent, false);
    return new ItemHolder(view);
  }

  @Override
  public void onBindViewHolder(ItemHolder holder, int position) {
    holder.bind(data.get(position));
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  static class ItemHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tour_group_card_image) ImageView image;
    @Bind(R.id.tour_group_card_title) TextView title;
    @Bind(R.id.tour_group_card_subtitle) TextView subtitle;
    @Bind(R.id.tour_group_card_desc) TextView description;

    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(TourCategory2Item item) {
      Context context = itemView.getContext();
      // The image request asks for the full screen width by the fixed dimen height, and fit with
      // centerCrop then scales that to the ImageView. RGB_565 uses 2 bytes per pixel instead of 4.
      int width = context.getResources().getDisplayMetrics().widthPixels;
      int height = context.getResources().getDimensionPixelSize(R.dimen.tour_group_image_height);
      String path = BitmapUtils.appendCropQueryParams(item.imageSecondLevel(), width, height);
      Picasso.with(context)
          .load(path)
          .config(Bitmap.Config.RGB_565)
          .fit()
          .centerCrop()
          .into(image);
      title.setText(item.titleSecondLevel());
      // The count picks the plural form and is also the format argument.
      String resortCountStr = context.getResources().getQuantityString(R.plurals.label_resort_count, item.resortsCount(),
          item.resortsCount());
      String offerCountStr = context.getResources().getQuantityString(R.plurals.label_offer_count, item.offersCount(),
          item.offersCount());
      // Resort count and offer count appear on two separate lines in one TextView.
      subtitle.setText(resortCountStr + "\n" + offerCountStr);
      description.setText(item.descriptionSecondLevel());
    }


  }

}
