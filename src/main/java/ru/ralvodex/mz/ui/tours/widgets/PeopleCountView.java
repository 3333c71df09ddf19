/*
 * A vertical widget with two counters, adults and children, each shown as a number between remove
 * and add buttons. A button press moves its count by one through the public setters, which clamp
 * to the configured bounds, refresh the text and call the registered action with both counts. The
 * action runs only when a count actually changes, and the starting defaults are set without any
 * call.
 */
package ru.ralvodex.mz.ui.tours.widgets;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.util.BitmapUtils;

import rx.functions.Action2;

public class PeopleCountView extends LinearLayout {

    @Bind(R.id.people_count_adults_remove)
    ImageView adultsRemoveButton;
    @Bind(R.id.people_count_adults_add)
    ImageView adultsAddButton;
    @Bind(R.id.people_count_children_remove)
    ImageView childrenRemoveButton;
    @Bind(R.id.people_count_children_add)
    ImageView childrenAddButton;
    @Bind(R.id.people_count_adults_count)
    TextView adultsCountView;
    @Bind(R.id.people_count_children_count)
    TextView childrenCountView;
    @Bind(R.id.people_count_adults_label)
    TextView labelAdultsView;
    @Bind(R.id.people_count_children_label)
    TextView labelChildrenView;

    /**
     * Called with (adults, children) after either count changes; null means nobody is told.
     */
    private Action2<Integer, Integer> countChangeAction;
    private int adultsCount;
    private int childrenCount;

    public PeopleCountView(Context context) {
        this(context, null);
    }

    public PeopleCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.first_start_people_count, this, true);
        // Must run before prepareDrawables and the setText calls below, which use the bound
        // fields.
        ButterKnife.bind(this);
        prepareDrawables();
        // Defaults are assigned directly, not through the setters, so they are not clamped and no
        // action is called.
        childrenCount = Consts.TOUR_FILTER_CONFIG_DEFAULT_CHILDREN_COUNT;
        adultsCount = Consts.TOUR_FILTER_CONFIG_DEFAULT_ADULTS_COUNT;
        childrenCountView.setText(String.valueOf(childrenCount));
        adultsCountView.setText(String.valueOf(adultsCount));
    }

    /**
     * Both arguments are string resource ids, not text.
     */
    public void setLabels(@StringRes int labelAdultsCount, @StringRes int labelChildrenCount) {
        labelAdultsView.setText(labelAdultsCount);
        labelChildrenView.setText(labelChildrenCount);
    }

    /**
     * Uses the older Context-taking form of setTextAppearance.
     */
    public void setLabelsAppearance(@StyleRes int textAppearance) {
        labelAdultsView.setTextAppearance(getContext(), textAppearance);
        labelChildrenView.setTextAppearance(getContext(), textAppearance);
    }

    /**
     * Used by the buttons and by outside callers alike, so a programmatic change also calls the
     * action.
     */
    public void setAdultsCount(int adultsCount) {
        // Clamped before the check, so pressing remove at 1 adult changes and notifies nothing.
        adultsCount = restrictWithBounds(adultsCount, Consts.TOUR_FILTER_CONFIG_MIN_ADULTS_COUNT, Consts.TOUR_FILTER_CONFIG_MAX_ADULTS_COUNT);
        if (this.adultsCount == adultsCount) {
            return;
        }
        this.adultsCount = adultsCount;
        adultsCountView.setText(String.valueOf(adultsCount));
        notifyChanges();
    }

    /**
     * Same rules as setAdultsCount: remove at the minimum or add at the maximum changes and
     * notifies nothing.
     */
    public void setChildrenCount(int childrenCount) {
        childrenCount = restrictWithBounds(childrenCount, Consts.TOUR_FILTER_CONFIG_MIN_CHILDREN_COUNT, Consts.TOUR_FILTER_CONFIG_MAX_CHILDREN_COUNT);
        if (this.childrenCount == childrenCount) {
            return;
        }
        this.childrenCount = childrenCount;
        childrenCountView.setText(String.valueOf(childrenCount));
        notifyChanges();
    }

    /**
     * Assumes minBound <= maxBound. Example with bounds 1 and 4: 5 gives 4, 0 gives 1, 3 stays 3.
     */
    private static int restrictWithBounds(int value, int minBound, int maxBound) {
        if (value > maxBound || value < minBound) {
            return value > maxBound ? maxBound : minBound;
        }
        return value;
    }

    /**
     * Replaces each of the four button icons with a gray-tinted copy of its inflated drawable.
     */
    private void prepareDrawables() {
        final int color = getResources().getColor(R.color.gray60);
        adultsAddButton.setImageDrawable(BitmapUtils.tint(adultsAddButton.getDrawable(), color));
        adultsRemoveButton.setImageDrawable(BitmapUtils.tint(adultsRemoveButton.getDrawable(), color));
        childrenAddButton.setImageDrawable(BitmapUtils.tint(childrenAddButton.getDrawable(), color));
        childrenRemoveButton.setImageDrawable(BitmapUtils.tint(childrenRemoveButton.getDrawable(), color));
    }

    /**
     * One step up; the setter clamps it and notifies only on change.
     */
    @OnClick(R.id.people_count_adults_add) void onAddAdultClicked() {
        setAdultsCount(adultsCount + 1);
    }

    @OnClick(R.id.people_count_adults_remove) void onRemoveAdultClicked() {
        setAdultsCount(adultsCount - 1);
    }

    @OnClick(R.id.people_count_children_add) void onAddChildClicked() {
        setChildrenCount(childrenCount + 1);
    }

    @OnClick(R.id.people_count_children_remove) void onRemoveChildClicked() {
        setChildrenCount(childrenCount - 1);
    }

    /**
     * Always passes both current counts, whichever one changed.
     */
    private void notifyChanges() {
        if (countChangeAction != null) {
            countChangeAction.call(adultsCount, childrenCount);
        }
    }

    public int getAdultsCount() {
        return adultsCount;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    /**
     * Only one action is kept; a new one replaces the old, and null turns notifications off.
     */
    public void setCountChangeAction(Action2<Integer, Integer> countChangeAction) {
        this.countChangeAction = countChangeAction;
    }
}
