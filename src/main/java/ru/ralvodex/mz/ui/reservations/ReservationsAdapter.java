/*
 * Shows a list of bookings in a RecyclerView. setData swaps in a list and redraws,
 * onCreateViewHolder inflates one row layout, and onBindViewHolder passes the booking at a
 * position to BookingViewHolder.bind. bind fills the status icon, title, number and date, tourist
 * name, start date, status line and, for some statuses, the payment lines. The two date formats
 * are built once in the constructor and shared by every bind. A click on a row's more button
 * reaches the listener given to setItemClickListener, if one is set when the click happens.
 * extractDescription builds a separate plain-text summary of a booking's payment and status.
 */
package ru.ralvodex.mz.ui.reservations;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.text.DateFormat;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.booking.Booking;
import ru.ralvodex.mz.network.entities.booking.BookingPrice;
import ru.ralvodex.mz.ui.util.ConstantsUtils;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.ui.widget.ItemClickSupport;
import ru.ralvodex.mz.util.DateFormats;
import ru.ralvodex.mz.util.PriceUtils;

public final class ReservationsAdapter extends RecyclerView.Adapter<ReservationsAdapter.BookingViewHolder> {

    /**
     * Formats the payment due date with its time; built once and reused for every row instead of
     * per bind.
     */
    private DateFormat dayMonthYearDateTimeFormat;
    /**
     * Formats the booking date and the trip start date.
     */
    private DateFormat dayMonthYearDateFormat;

    private ItemClickSupport.OnItemClickListener itemClickListener;

    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called. A list set later
     * is held as given, not copied, and must not be null because getItemCount and getItem read it
     * directly.
     */
    private List<Booking> data;

    public ReservationsAdapter() {
        dayMonthYearDateTimeFormat = DateFormats.createDayMonthYearDateTimeFormat();
        dayMonthYearDateFormat = DateFormats.createDayMonthYearDateFormat();
        data = Collections.emptyList();
    }

    public void setItemClickListener(ItemClickSupport.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<Booking> bookingList) {
        data = bookingList;
        // notifyDataSetChanged rebinds all visible rows rather than only the changed ones.
        notifyDataSetChanged();
    }

    public Booking getItem(int position) {
        // Throws IndexOutOfBoundsException when position is outside 0 to getItemCount() minus 1.
        return data.get(position);
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params from XML take effect.
        View view = inflater.inflate(R.layout.layout_booking_item, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookingViewHolder holder, final int position) {
        Resources resources = holder.itemView.getResources();
        Booking booking = data.get(position);

        holder.bind(resources, booking, dayMonthYearDateFormat, dayMonthYearDateTimeFormat);

        // A new listener is set on every bind, replacing the one left by the row's previous
        // booking. It captures the position passed to this bind.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, not at bind time, so a listener set after
                // binding still gets clicks. The RecyclerView argument is passed as null, so
                // listeners must not rely on it.
                if (itemClickListener != null)
                    itemClickListener.onItemClicked(null, position, holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class BookingViewHolder extends RecyclerView.ViewHolder {

        private final ImageView statusIndicatorView;
        private final TextView bookingTitle;
        private final TextView bookingNumberDateView;
        private final TextView nameView;
        private final TextView startDate;
        private final TextView paidView;
        private final TextView payUntilDateView;
        private final TextView bookingStatusView;
        private final View button;

        public BookingViewHolder(View itemView) {
            super(itemView);
            // Each child view is looked up once per row here, so bind only has to set values.
            statusIndicatorView = ButterKnife.findById(itemView, R.id.status_indicator);
            bookingTitle = ButterKnife.findById(itemView, R.id.booking_title);
            bookingNumberDateView = ButterKnife.findById(itemView, R.id.booking_number_date);
            nameView = ButterKnife.findById(itemView, R.id.name);
            startDate = ButterKnife.findById(itemView, R.id.start_date);
            paidView = ButterKnife.findById(itemView, R.id.paid);
            payUntilDateView = ButterKnife.findById(itemView, R.id.pay_until_date);
            bookingStatusView = ButterKnife.findById(itemView, R.id.payment_status);
            button = ButterKnife.findById(itemView, R.id.more_button);
        }

        public void bind(Resources resources,
                         Booking booking,
                         DateFormat dateFormat,
                         DateFormat dateAndTimeFormat) {

            // Archive state takes precedence over payment status when the icon is chosen.
            statusIndicatorView.setImageResource(getStatusDrawableRes(booking.isArchive(), booking.bookingPaymentStatus()));
            bookingTitle.setText(booking.bookingTitle());
            bookingNumberDateView.setText(booking.bookingNumber() + ", " + dateFormat.format(booking.bookingDate()));

            nameView.setText(booking.mainTouristName());
            startDate.setText(dateFormat.format(booking.bookingStartDate()));

            // ConstantsUtils maps the status code to a string resource, which is inserted into the
            // status label template.
            bookingStatusView.setText(resources.getString(R.string.label_booking_description_status,
                    resources.getString(ConstantsUtils.extractStatusResource(booking.bookingStatus()))));

            // equals is called on the constants, so a null status matches neither of them and
            // yields true, which shows the payment lines.
            boolean needToShowPaymentInformation = !Consts.BOOKING_STATUS_OK.equals(booking.bookingStatus()) && !Consts.BOOKING_STATUS_CANCELLED.equals(booking.bookingStatus());
            ViewUtils.setViewsVisible(needToShowPaymentInformation, paidView, payUntilDateView);

            if (needToShowPaymentInformation) {
                // Looks up the CURRENCY_EUR entry among the booking's prices. The result can be
                // null, and that case is handled below.
                BookingPrice bookingPrice = PriceUtils.getPriceByCurrency(booking.prices(), Consts.CURRENCY_EUR);
                payUntilDateView.setText(resources.getString(R.string.label_booking_description_date,
                        dateAndTimeFormat.format(booking.bookingPaymentDue())));

                // The paid line shows only when a price in "EU" is found, so a recycled row keeps
                // no amounts of another booking.
                ViewUtils.setVisible(paidView, bookingPrice != null);
                // The text holds the amount paid and the full price, both formatted with that
                // price's own currency.
                if (bookingPrice != null)
                    paidView.setText(resources.getString(R.string.label_booking_description_paid,
                            PriceUtils.formatPrice(bookingPrice.currency(), bookingPrice.sumPaid()),
                            PriceUtils.formatPrice(bookingPrice.currency(), bookingPrice.priceFull())));
            }
        }

        @DrawableRes
        private static int getStatusDrawableRes(boolean isArchived, String paymentStatus) {

            // Example: a booking that is not archived and has a null payment status gets
            // ic_booking_notpaid, because only an exact PAYMENT_STATUS_PAID match picks the paid
            // icon. An archived booking gets the archive icon whatever its payment status.
            return isArchived ? R.drawable.ic_booking_archive : !Consts.PAYMENT_STATUS_PAID.equals(paymentStatus) ?
                    R.drawable.ic_booking_notpaid : R.drawable.ic_booking_paid;
        }

        /**
         * Returns three lines for unpaid bookings (a debt line, a due-date line and the status
         * line) or two for paid ones (a fully-paid line and the status line).
         */
        public static String extractDescription(Resources resources, Booking booking,
                                                DateFormat dateAndTimeFormat) {

            StringBuilder descriptionBuilder = new StringBuilder();

            // A null payment status counts as unpaid.
            if (!Consts.PAYMENT_STATUS_PAID.equals(booking.bookingPaymentStatus())) {
                String priceToPay;
                // Takes the first price whatever its currency, so prices must be non-empty here or
                // get(0) throws IndexOutOfBoundsException.
                BookingPrice price = booking.prices().get(0);
                priceToPay = PriceUtils.formatPrice(price.currency(), price.sumToPay());

                descriptionBuilder.append(resources.getString(R.string.label_booking_description_debt, priceToPay))
                        .append("\n")
                        .append(resources.getString(R.string.label_booking_description_date,
                                dateAndTimeFormat.format(booking.bookingPaymentDue())));
            } else {
                descriptionBuilder.append(resources.getString(R.string.label_booking_description_full_paid));
            }
            descriptionBuilder.append("\n");

            String status = resources.getString(ConstantsUtils.extractStatusResource(booking.bookingStatus()));
            descriptionBuilder.append(resources.getString(R.string.label_booking_description_status, status));

            return descriptionBuilder.toString();
        }
    }
}
