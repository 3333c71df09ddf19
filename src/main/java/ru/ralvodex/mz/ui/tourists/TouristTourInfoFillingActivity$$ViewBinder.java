/*
 * Connects the activity's price label and tourist editing view to its fields, and its save button
 * to onSaveButtonClick, through ButterKnife's Finder. bind looks up each view by id in source and
 * casts it into the target; unbind clears the two fields again.
 */
package ru.ralvodex.mz.ui.tourists;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.tourists.widgets.TouristEditingView;

public class TouristTourInfoFillingActivity$$ViewBinder<T extends TouristTourInfoFillingActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the text names the field
        // or method in that error.
        view = finder.findRequiredView(source, R.id.price_value, "field 'priceValueView'");
        target.priceValueView = finder.castView(view, R.id.price_value, "field 'priceValueView'");
        view = finder.findRequiredView(source, R.id.tourist_editing_view, "field 'touristEditingView'");
        target.touristEditingView = finder.castView(view, R.id.tourist_editing_view, "field 'touristEditingView'");
        view = finder.findRequiredView(source, R.id.save_button, "method 'onSaveButtonClick'");
        // The debouncing listener ignores repeated taps arriving before the first is handled, so a
        // double tap does not start two server checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.priceValueView = null;
        target.touristEditingView = null;
    }
}
