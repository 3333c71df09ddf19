/*
 * Widget for an option with several priced items, where the choice is made in a single-choice
 * dialog opened by tapping the widget. The pending choice lives in selectedItemId while the dialog
 * is open; approving commits it through setSelectedItemId, which updates the labels and tells the
 * listener the item's price, while cancelling restores the earlier id. The id "-1" stands for no
 * choice. setContent must run before any other call, because the dialog, the getters and the
 * selection lookups all read the stored option.
 */
package ru.ralvodex.mz.ui.tourists.widgets;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.Price;
import ru.ralvodex.mz.ui.tourists.entities.UITourOption;
import ru.ralvodex.mz.ui.tourists.entities.UITourOptionItem;
import ru.ralvodex.mz.ui.util.TypefaceUtils;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.PriceUtils;

public final class TourOptionSelector extends LinearLayout implements View.OnClickListener,
        TourOptionView {
    private final TextView name;
    private final TextView selectedName;
    private final TextView price;

    private OnTourOptionSelectionListener listener;

    private UITourOption option;
    private String selectedItemId;

    public TourOptionSelector(Context context) {
        this(context, null);
    }

    public TourOptionSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TourOptionSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tour_option_selector, this);

        this.name = ButterKnife.findById(this, R.id.tour_option_name);
        this.selectedName = ButterKnife.findById(this, R.id.tour_option_subname);
        this.price = ButterKnife.findById(this, R.id.tour_option_price);
    }

    public void setContent(UITourOption option) {
        this.option = option;
        name.setText(option.name);
        // The click listener is attached only after option is stored, so onClick always has items
        // to show.
        setSelectedItemId("-1");
        setOnClickListener(this);
    }

    /**
     * An id that matches no item is ignored entirely: nothing is stored, no label changes and the
     * listener is not called. With items "1" and "2", passing "7" leaves the state as it was.
     */
    public void setSelectedItemId(String id) {
        UITourOptionItem selectedItem = CollectionUtils.findFirst(option.items,
                input -> input.id.equals(id));
        if (selectedItem != null) {
            this.selectedItemId = id;
            selectedName.setText(selectedItem.name);
            price.setText(PriceUtils.formatPrice(selectedItem.price));
            notifyOptionSelectionChanged(selectedItem.price);
        }
    }

    @Override public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(name.getText());

        int selectedItemPosition = CollectionUtils.indexOf(option.items,
                input -> input.id.equals(selectedItemId));
        // Cancel, back or a tap outside the dialog keeps the item chosen before it.
        String previousItemId = selectedItemId;

        builder.setSingleChoiceItems(extractItemNames(getContext(), option.items),
                selectedItemPosition, (dialog, which) -> selectedItemId = option.items.get(which).id);
        builder.setPositiveButton(R.string.action_approve, (dialog, which) -> {
            // Committing re-runs the lookup, so approving without a change still notifies the
            // listener with the same price.
            setSelectedItemId(selectedItemId);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.action_cancel, (dialog, which)
                -> selectedItemId = previousItemId);
        builder.setOnCancelListener(dialog -> selectedItemId = previousItemId);
        builder.show();
    }

    private void notifyOptionSelectionChanged(Price price) {
        if (listener != null) {
            listener.onTourOptionSelectionChanged(this, price);
        }
    }

    /**
     * Labels keep the order of the items, so the dialog's which index maps straight back into
     * option.items; each reads as the name, " - ", then the formatted price, with the price part
     * set in the bold price style.
     */
    private static CharSequence[] extractItemNames(Context context, List<UITourOptionItem> optionItems) {
        List<CharSequence> stringList = CollectionUtils.map(optionItems, item -> {
            String name = item.name;
            String formattedPrice = PriceUtils.formatPrice(item.price);
            return TypefaceUtils.addBoldSpan(context, name + " - " + formattedPrice,
                    formattedPrice, R.style.TextAppearance_Body2_Price);
        });
        return stringList.toArray(new CharSequence[stringList.size()]);
    }

    @Override
    public boolean isSelected() {
        // Any id other than "-1" counts as a choice.
        return !selectedItemId.equals("-1");
    }

    @Override
    public String getOptionId() {
        return option.id;
    }

    @Override
    public String getOptionItemId() {
        return selectedItemId;
    }

    @Override
    public Price getPrice() {
        // Returns null when the stored id matches no item, whereas TourOptionCheck returns a zero
        // price.
        UITourOptionItem item = CollectionUtils.findFirst(option.items,
                (input) -> input.id.equals(selectedItemId));
        return item == null ? null : item.price;
    }

    @Override
    public void setOnTourOptionSelectionListener(OnTourOptionSelectionListener listener) {
        this.listener = listener;
    }

}
