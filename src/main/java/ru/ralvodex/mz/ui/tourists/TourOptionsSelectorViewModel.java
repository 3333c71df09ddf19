/*
 * Builds one row in the given LinearLayout for each available tour option and keeps a map from
 * option id to that row. Each row is either a check or a selector, chosen by the option's prices
 * and item count. The constructor builds all rows, so the map is full before any public method
 * runs. Later calls work through the map to restore saved choices, read the current choices back,
 * add up prices and reprice the check rows when the tourist's age changes.
 */
package ru.ralvodex.mz.ui.tourists;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.Price;
import ru.ralvodex.mz.network.entities.tour.TourOption;
import ru.ralvodex.mz.network.entities.tour.TourOptionItem;
import ru.ralvodex.mz.network.entities.tour.TourOptionItemPrice;
import ru.ralvodex.mz.ui.tourists.entities.SelectedTourOption;
import ru.ralvodex.mz.ui.tourists.entities.UITourOption;
import ru.ralvodex.mz.ui.tourists.entities.UITourOptionItem;
import ru.ralvodex.mz.ui.tourists.widgets.RxTourOptionView;
import ru.ralvodex.mz.ui.tourists.widgets.TourOptionCheck;
import ru.ralvodex.mz.ui.tourists.widgets.TourOptionSelector;
import ru.ralvodex.mz.ui.tourists.widgets.TourOptionView;
import ru.ralvodex.mz.util.CollectionUtils;

import rx.Observable;

public final class TourOptionsSelectorViewModel {

    private final List<TourOption> availableOptions;
    private final LinearLayout tourOptionsLayout;
    /**
     * Keyed by tourOptionId. Because it is a HashMap, the loops below run in hash order, not
     * layout order. A duplicate id replaces the earlier map entry, but both views stay in the
     * layout.
     */
    private final Map<String, TourOptionView> tourViewsMap;

    public TourOptionsSelectorViewModel(List<TourOption> availableOptions, LinearLayout tourOptionsLayout) {
        this.availableOptions = availableOptions;
        this.tourOptionsLayout = tourOptionsLayout;

        this.tourViewsMap = new HashMap<>(availableOptions.size());

        fillTourOptionsLayout();
    }

    private void fillTourOptionsLayout() {
        for (TourOption tourOption : availableOptions) {
            View option;

            // For example, an option with no own prices and three items becomes a selector. One
            // with no own prices and a single item becomes a check priced from that item. One with
            // its own price becomes a check whatever its items.
            if (tourOption.prices().isEmpty() && tourOption.tourOptionItems().size() != 1) {
                // options without own prices and with other than exactly one item are shown as a selector
                TourOptionSelector selector = new TourOptionSelector(tourOptionsLayout.getContext());
                selector.setContent(createItemForSelector(tourOption));
                option = selector;
            } else {
                // Age 0 is passed with searchDefaultPrice true, so the first item's
                // default-flagged price is used and the age is not read.
                UITourOptionItem tourOptionItem = createItemForCheck(tourOption, 0, true);
                TourOptionCheck check = new TourOptionCheck(tourOptionsLayout.getContext());
                check.setTourOption(tourOptionItem, true);
                option = check;
            }
            tourOptionsLayout.addView(option);
            // The cast needs both widget classes to implement TourOptionView.
            tourViewsMap.put(tourOption.tourOptionId(), (TourOptionView) option);
        }
    }

    public void setupSelectedTourOptions(List<SelectedTourOption> options) {
        for (String tourOptionId : tourViewsMap.keySet()) {
            // An id with no entry in options gives null here, so a check is cleared and a selector
            // falls back to its not-selected item.
            SelectedTourOption tourOption = CollectionUtils.findFirst(options, option -> option.tourOptionId().equals(tourOptionId));
            TourOptionView tourOptionView = tourViewsMap.get(tourOptionId);
            if (tourOptionView instanceof TourOptionCheck) {
                TourOptionCheck tourCheck = (TourOptionCheck) tourOptionView;
                tourCheck.setSelected(tourOption != null);
            } else if (tourOptionView instanceof TourOptionSelector) {
                TourOptionSelector tourSelector = (TourOptionSelector) tourOptionView;
                // An empty item id counts the same as a missing selection.
                boolean noTourOptionItem = tourOption == null || tourOption.tourOptionItemId().isEmpty();
                String defaultTourOptionItemId = Consts.NO_SELECTION_ID;
                tourSelector.setSelectedItemId(noTourOptionItem ? defaultTourOptionItemId : tourOption.tourOptionItemId());
            }
        }
    }

    public List<SelectedTourOption> getSelectedTourOptions() {
        List<SelectedTourOption> options = new ArrayList<>();
        for (String tourOptionId : tourViewsMap.keySet()) {
            TourOptionView tourOptionView = tourViewsMap.get(tourOptionId);
            // The option is looked up only for its key. If no option matches, an empty key is
            // stored.
            TourOption tourOption = CollectionUtils.findFirst(availableOptions, option -> option.tourOptionId().equals(tourOptionId));
            // Results follow the map's iteration order, not the order the rows appear on screen.
            if (tourOptionView.isSelected()) {
                options.add(SelectedTourOption.create(
                        tourOptionView.getOptionId(),
                        tourOption == null ? "" : tourOption.tourOptionKey(),
                        tourOptionView.getOptionItemId()));
            }
        }
        return options;
    }

    public Observable<Float> priceOfSelectedOptionChanges() {
        List<Observable<Float>> observables = CollectionUtils.map(tourViewsMap.values(),
                input -> RxTourOptionView.priceChanges(input));
        // combineLatest emits only once every row's price stream has emitted at least once, then
        // sums again on each change. For example, latest values 10, 0 and 25.5 give 35.5.
        return Observable.combineLatest(observables, objects -> {
            float price = 0;
            for (Object priceObject : objects) {
                price += ((Float) priceObject);
            }
            return price;
        });
    }

    /**
     * Adds getPrice().value() of every row, without checking isSelected, so the result depends on
     * what each view reports as its price.
     */
    public Float getPriceOfSelectedOptions() {
        Float priceOfSelectedOptions = 0f;
        for(TourOptionView tourOptionView : tourViewsMap.values()) {
            priceOfSelectedOptions += tourOptionView.getPrice().value();
        }
        return priceOfSelectedOptions;
    }

    /**
     * Price priority is the option's first price, then a matching price of the first item, then
     * that item's first price. An age band takes ageFrom and stops before ageTo: with ageFrom 2 and
     * ageTo 12, ages 2 to 11 match. The currency is always "EU".
     */
    private UITourOptionItem createItemForCheck(TourOption tourOption, int touristAge, boolean searchDefaultPrice) {
        Price price;
        if (!tourOption.prices().isEmpty()) {
            price = tourOption.prices().get(0);
        } else {
            // With searchDefaultPrice false, the age must fall inside an item price's band. Only
            // the first item's prices are searched.
            TourOptionItemPrice tourOptionItemPrice = CollectionUtils.findFirst(tourOption.tourOptionItems().get(0).prices(),
                    input -> searchDefaultPrice ? input.isDefault() : input.ageFrom() <= touristAge && touristAge < input.ageTo());
            if (tourOptionItemPrice == null) {
                tourOptionItemPrice = tourOption.tourOptionItems().get(0).prices().get(0);
            }
            price = tourOptionItemPrice == null ? Price.create(Consts.CURRENCY_EUR, 0) : Price.create(Consts.CURRENCY_EUR, tourOptionItemPrice.costWithDiscount());
        }

        return new UITourOptionItem(
                tourOption.tourOptionId(),
                tourOption.tourOptionName(),
                price,
                tourOption.tourOptionIsOn()
        );
    }

    private UITourOption createItemForSelector(TourOption tourOption) {
        // The extra slot holds the not-selected entry, which always comes first.
        List<UITourOptionItem> list = new ArrayList<>(tourOption.tourOptionItems().size() + 1/*not selected item*/);
        // Uses NO_SELECTION_ID, the same id setupSelectedTourOptions passes when nothing is
        // chosen, so that case selects this entry. It carries a zero price.
        UITourOptionItem notSelected = new UITourOptionItem(
                Consts.NO_SELECTION_ID,
                tourOptionsLayout.getContext().getString(R.string.label_not_selected),
                Price.create(Consts.CURRENCY_EUR, 0),
                true);
        list.add(notSelected);
        for (TourOptionItem tourOptionItem : tourOption.tourOptionItems()) {
            list.add(createItemForSelectorList(tourOptionItem));
        }

        return new UITourOption(tourOption.tourOptionId(), tourOption.tourOptionName(), list);
    }

    private UITourOptionItem createItemForSelectorList(TourOptionItem tourOptionItem) {
        // Only the item's first price is used. Each item needs at least one price, or get(0)
        // throws IndexOutOfBoundsException.
        Price price = Price.create(Consts.CURRENCY_EUR, tourOptionItem.prices().get(0).costWithDiscount());
        return new UITourOptionItem(
                tourOptionItem.tourOptionItemId(),
                tourOptionItem.tourOptionItemName(),
                price,
                false);
    }

    public void changeTouristAge(int touristAge) {
        for (TourOption tourOption : availableOptions) {
            // This is the exact negation of the selector test in fillTourOptionsLayout, so only
            // check rows are fetched. That keeps the cast from failing.
            if (!tourOption.prices().isEmpty() || tourOption.tourOptionItems().size() == 1) {
                // searchDefaultPrice is false here, so the price comes from the age band that
                // contains touristAge.
                UITourOptionItem tourOptionItem = createItemForCheck(tourOption, touristAge, false);
                TourOptionCheck tourOptionCheck = (TourOptionCheck)tourViewsMap.get(tourOption.tourOptionId());
                tourOptionCheck.setTourOption(tourOptionItem, false);
            }
        }
    }
}
