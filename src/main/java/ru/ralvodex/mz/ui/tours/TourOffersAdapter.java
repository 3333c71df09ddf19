/*
 * Adapts a paginated list of tour offers into cards. Each card gets the hotel image cropped to
 * screen width, the category, hotel and resort titles, a line with date, nights and hotel count,
 * and a price in the default currency. The parent class supplies items by position, and holders
 * are bound through bindCustomViewHolder.
 */
package ru.ralvodex.mz.ui.tours;

import android.content.Context;
import android.content.res.Resources;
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
import ru.ralvodex.mz.network.entities.Price;
import ru.ralvodex.mz.network.entities.TourOffer;
import ru.ralvodex.mz.network.entities.TourOfferList;
import ru.ralvodex.mz.ui.base.PaginatedDataAdapter;
import ru.ralvodex.mz.ui.util.BitmapUtils;
import ru.ralvodex.mz.util.DateFormats;
import ru.ralvodex.mz.util.PriceUtils;
import ru.ralvodex.mz.util.StringUtils;

import rx.functions.Func1;

public class TourOffersAdapter
        extends PaginatedDataAdapter<TourOffer, TourOfferList, TourOffersAdapter.ItemHolder> {

    /**
     * One formatter is created per adapter and shared by every holder instead of one per card.
     */
    private final Func1<String, String> dateFormatter = DateFormats.createTourOfferDateFormatter();

    @Override
    public ItemHolder createCustomViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tour_offer_card, parent, false);

        // The card is attached to the parent only by the recycler view, hence inflate with
        // attachToRoot false.
        return new ItemHolder(layout, dateFormatter);
    }

    /**
     * Keeps its card's views and the shared formatter, and rebinds them from each offer it is
     * given.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tour_offer_card_image) ImageView image;
        @Bind(R.id.tour_offer_card_category_first_level) TextView categoryFirstLevelTitle;
        @Bind(R.id.tour_offer_card_title) TextView title;
        @Bind(R.id.tour_offer_card_subtitle) TextView subtitle;
        @Bind(R.id.tour_offer_card_other_info) TextView otherInfo;
        @Bind(R.id.tour_offer_card_price) TextView price;

        private final Func1<String, String> dateFormatter;

        public ItemHolder(View itemView, Func1<String, String> dateFormatter) {
            super(itemView);
            this.dateFormatter = dateFormatter;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Everything is reset on each call, so a recycled holder shows no stale data.
         */
        public void bind(TourOffer item) {
            Context context = itemView.getContext();

            // The requested crop is the full screen width by the fixed card image height, so the
            // server returns roughly the displayed size.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDimensionPixelSize(R.dimen.tour_offer_image_height);

            String path = BitmapUtils.appendCropQueryParams(item.hotel().image(), width, height);
            // RGB_565 uses two bytes per pixel and has no alpha; fit and centerCrop scale to the
            // view's measured size.
            Picasso.with(context).load(path)
                    .config(Bitmap.Config.RGB_565)
                    .fit().centerCrop()
                    .into(image);

            Resources res = context.getResources();

            categoryFirstLevelTitle.setText(item.tourCategorySecondLevel().titleFirstLevel());
            title.setText(item.hotel().title());
            subtitle.setText(item.resort().title());

            String strDate = StringUtils.getStringNbsp(res, R.string.label_date_from,
                    dateFormatter.call(item.tourDate()));
            // The count is passed twice: once to pick the plural form and once to fill the
            // placeholder.
            String strNights = StringUtils.getQuantityStringNbsp(res, R.plurals.label_night_count,
                    item.nights(), item.nights());
            String strHotels = StringUtils.getQuantityStringNbsp(res, R.plurals.label_hotel_count,
                    item.accomodations(), item.accomodations());
            // Pieces are joined by two plain spaces; the helpers produce the non-breaking spaces
            // inside each piece.
            otherInfo.setText(strDate+"  "+strNights+"  "+strHotels);


            // Chooses the price in the default currency from the offer's price list before
            // formatting it.
            Price price = PriceUtils.getPriceWithDefaultCurrency(item.prices());
            this.price.setText(PriceUtils.formatPrice(price));
        }
    }

    /**
     * Looks up the offer by position and delegates all view filling to the holder.
     */
    @Override
    public void bindCustomViewHolder(ItemHolder holder, int position) {
        TourOffer item = getItem(position);
        holder.bind(item);
    }
}
