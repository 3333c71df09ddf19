/*
 * Shared contract for option widgets, letting a screen read selection state, option and item ids
 * and the current price, and hear about price changes.
 */
package ru.ralvodex.mz.ui.tourists.widgets;

import ru.ralvodex.mz.network.entities.Price;

public interface TourOptionView {
    boolean isSelected();

    String getOptionId();

    String getOptionItemId();

    Price getPrice();

    void setOnTourOptionSelectionListener(TourOptionView.OnTourOptionSelectionListener listener);

    interface OnTourOptionSelectionListener {
        void onTourOptionSelectionChanged(TourOptionView view, Price price);
    }
}
