/*
 * Compound view that inflates a fixed price layout into itself and shows a booking's prices in two
 * currencies. setTourPrices picks the EUR and RUB entries from the list through PriceUtils. It
 * fills four views from each entry: tour price, optional services, subtotal and amount to pay.
 */
package ru.ralvodex.mz.ui.reservation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.booking.OrderInfo;
import ru.ralvodex.mz.util.PriceUtils;

public final class TourPricesView extends FrameLayout {

  @Bind(R.id.tour_reservation_tour_price) TextView priceTourView;
  @Bind(R.id.tour_reservation_optional_services_price) TextView priceOptionalServicesView;
  @Bind(R.id.tour_reservation_total_price) TextView priceTotalView;
  @Bind(R.id.tour_reservation_to_pay) TextView priceToPayView;
  @Bind(R.id.tour_reservation_tour_price_rub) TextView priceTourRubView;
  @Bind(R.id.tour_reservation_optional_services_price_rub) TextView priceOptionalServicesRubView;
  @Bind(R.id.tour_reservation_total_price_rub) TextView priceTotalRubView;
  @Bind(R.id.tour_reservation_to_pay_rub) TextView priceToPayRubView;

  /**
   * Both shorter constructors delegate down to the three-argument one, so inflation and binding
   * happen once whichever is used.
   */
  public TourPricesView(Context context) {
    this(context, null);
  }

  public TourPricesView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TourPricesView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // With this as root the layout's views are attached as children of this FrameLayout, and they
    // must exist before ButterKnife.bind looks them up by id.
    LayoutInflater.from(getContext()).inflate(R.layout.layout_tour_prices_view, this);
    ButterKnife.bind(this);
  }

  public void setTourPrices(List<OrderInfo.BookingPrice> prices) {
    OrderInfo.BookingPrice priceEur = PriceUtils.getPriceByCurrency(prices, Consts.CURRENCY_EUR);
    OrderInfo.BookingPrice priceRub = PriceUtils.getPriceByCurrency(prices, Consts.CURRENCY_RUB);
    // Both currencies are required: if either entry is missing, nothing is written and every view
    // keeps its previous text.
    if (priceEur == null || priceRub == null) {
      return;
    }
    // Each value is formatted with its own entry's currency, so the first four views show the EUR
    // entry.
    priceTourView.setText(PriceUtils.formatPrice(priceEur.currency(), priceEur.tourPrice()));
    priceOptionalServicesView.setText(PriceUtils.formatPrice(priceEur.currency(),
        priceEur.optionsPrice()));
    priceTotalView.setText(PriceUtils.formatPrice(priceEur.currency(), priceEur.subTotal()));
    priceToPayView.setText(PriceUtils.formatPrice(priceEur.currency(), priceEur.value()));

    // These four show the RUB entry, in the same order as above.
    priceTourRubView.setText(PriceUtils.formatPrice(priceRub.currency(), priceRub.tourPrice()));
    priceOptionalServicesRubView.setText(PriceUtils.formatPrice(priceRub.currency(),
        priceRub.optionsPrice()));
    priceTotalRubView.setText(PriceUtils.formatPrice(priceRub.currency(), priceRub.subTotal()));
    priceToPayRubView.setText(PriceUtils.formatPrice(priceRub.currency(), priceRub.value()));
  }
}
