/*
 * On/off switch widget for a single option item that tells a listener the price it contributes:
 * the item's full price when on, and zero in the same currency when off. setTourOption must run
 * before the switch is toggled or any getter is called, since they all read the stored item. Both
 * the checked-change callback and setTourOption report through one private notifier, which does
 * nothing while no listener is set.
 */
package ru.ralvodex.mz.ui.tourists.widgets;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.Price;
import ru.ralvodex.mz.ui.tourists.entities.UITourOptionItem;
import ru.ralvodex.mz.util.PriceUtils;

public final class TourOptionCheck extends LinearLayout implements TourOptionView {

    private final TextView nameView;

    private final TextView priceView;

    private final SwitchCompat switchView;

    private UITourOptionItem option;

    private TourOptionView.OnTourOptionSelectionListener listener;

    public TourOptionCheck(Context context) {
        this(context, null);
    }

    public TourOptionCheck(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TourOptionCheck(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tour_option_check, this);

        this.nameView = ButterKnife.findById(this, R.id.tour_option_name);
        this.priceView = ButterKnife.findById(this, R.id.tour_option_price);
        this.switchView = ButterKnife.findById(this, R.id.switch_view);

        // The price is built from isChecked, which matches isSelected once the switch has changed.
        switchView.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            notifyOptionSelectionChanged(isChecked ? option.price : Price.create(option.price.currency(), 0f));
        });
    }

    public void setTourOption(UITourOptionItem option, boolean isFirstSetting) {
        this.option = option;
        nameView.setText(option.name);
        priceView.setText(PriceUtils.formatPrice(option.price));
        // Later calls keep the switch as the user left it: if it is on and a refreshed item
        // arrives with isSelected false and isFirstSetting false, it stays on and the full price
        // is reported.
        boolean toBeChecked = isFirstSetting ? option.isSelected : isSelected();
        switchView.setChecked(toBeChecked);
        // The switch reports only a change of state, so a new price is reported here as well.
        notifyOptionSelectionChanged(getPrice());
    }

    private void notifyOptionSelectionChanged(Price price) {
        if (listener != null) {
            listener.onTourOptionSelectionChanged(this, price);
        }
    }

    @Override
    public boolean isSelected() {
        return switchView.isChecked();
    }

    @Override
    public String getOptionId() {
        return option.id;
    }

    @Override
    public String getOptionItemId() {
        // A switch has no sub-items, so the item id is always empty.
        return "";
    }

    @Override
    public Price getPrice() {
        return isSelected() ? option.price : Price.create(option.price.currency(), 0f);
    }

    @Override
    public void setOnTourOptionSelectionListener(TourOptionView.OnTourOptionSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Overrides View.setSelected to drive the switch; a change of state fires the checked-change
     * listener and so notifies the option listener.
     */
    @Override
    public void setSelected(boolean selected) {
        switchView.setChecked(selected);
    }
}
