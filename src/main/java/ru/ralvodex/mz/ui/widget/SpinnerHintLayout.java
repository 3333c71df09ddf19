/*
 * A vertical layout that puts a hint label above a Spinner and shows the current choice as the
 * spinner's one item, using an AlertDialog for the actual picking. Single or multiple choice mode
 * is fixed in the constructor from a styleable attribute. setItems stores the choices and the
 * function that names them. Picks go into one shared ordered set through changeSelection and
 * clearSelection. The onSingle/onMultipleSelectionFinished methods then swap the spinner's
 * adapter, show or hide the hint label, and may notify the selection listener.
 */
package ru.ralvodex.mz.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.util.BitmapUtils;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.util.CollectionUtils;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

/**
 * Listens to clicks on the layout and to touches on the inner spinner. Because onTouch consumes
 * ACTION_DOWN and ACTION_UP, those events never reach the spinner's own touch handling, and a tap
 * opens this dialog instead.
 */
public class SpinnerHintLayout<T> extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    private TextView hintView;
    private Spinner spinnerView;
    private Paint dividerPaint;

    /**
     * Holds the hint text and is shown while nothing is selected. updateHintView compares adapters
     * by reference against this instance.
     */
    private final SingleItemAdapter defaultAdapter = new SingleItemAdapter();
    /**
     * Created only when the all-selected hint attribute is set. In multi mode it is shown when the
     * selection is empty or its size equals the number of choices.
     */
    @Nullable
    private SingleItemAdapter allSelectedAdapter;

    private boolean isMultiChoiceMode;

    @Nullable private List<T> choicesList;
    private Func1<T, String> nameExtractor;
    /**
     * Created lazily by changeSelection and kept in insertion order, which decides which item a
     * one-item label names. In single mode it holds at most one item, because each setSelectedItem
     * clears it before adding.
     */
    @Nullable private LinkedHashSet<T> selectedItems;
    private Action1<Collection<T>> onSelectionChangedAction;

    public SpinnerHintLayout(Context context) {
        this(context, null);
    }

    public SpinnerHintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerHintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.spinner_hint_layout, this, true);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerHintLayout);
        // styleable indices: 0 - hint, 1 - all-selected hint, 2 - selection mode
        final int hintResId = a.getResourceId(0, 0);
        final int allSelectedHintResId = a.getResourceId(1, 0);
        // A value of 0 means single choice; any other value selects multiple choice.
        final int selectionMode = a.getInteger(2, 0);
        a.recycle();
        setOrientation(VERTICAL);
        setupBackground(context);
        setOnClickListener(this);
        hintView = (TextView) findViewById(R.id.spinner_hint_layout_hint);
        spinnerView = (Spinner) findViewById(R.id.spinner_hint_layout_spinner);
        spinnerView.setOnTouchListener(this);
        setSelectionMode(selectionMode == 0);
        // Without a hint attribute the hint stays empty, as setAllSelectedHint does.
        if (hintResId != 0) {
            setHint(hintResId);
        }
        setAllSelectedHint(allSelectedHintResId);
        // The starting display is the all-selected hint if one is configured, otherwise the plain
        // hint.
        spinnerView.setAdapter(allSelectedAdapter == null ? defaultAdapter : allSelectedAdapter);
        updateHintView();
    }

    private void setSelectionMode(boolean isSingleSelectionMode) {
        isMultiChoiceMode = !isSingleSelectionMode;
    }

    private void setupBackground(Context context) {
        //noinspection deprecation
        setBackgroundDrawable(BitmapUtils.getSelectableItemBackground(context));
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.divider));
        dividerPaint.setStrokeWidth(UiUtils.dpToPx(getResources(), 1));
        final int defaultBottomPadding = UiUtils.dpToPx(getResources(), 6);
        ViewUtils.adjustPadding(this, 0, 0, 0, defaultBottomPadding);
    }

    public void setHint(@StringRes int hintResId) {
        hintView.setText(hintResId);
        // The default adapter takes its text from the label after the resource is resolved, so
        // both show the same string.
        defaultAdapter.setItemText(hintView.getText().toString());
        updateHintView();
    }

    public void setAllSelectedHint(@StringRes int hintResId) {
        if (hintResId != 0) {
            allSelectedAdapter = new SingleItemAdapter();
            allSelectedAdapter.setItemText(getResources().getString(hintResId));
        }
    }

    private void updateHintView() {
        // The label is hidden while the spinner shows the default adapter, because the spinner
        // already displays the hint text then; this keeps it from showing twice.
        final boolean isShowingNonDefaultSelection = spinnerView.getAdapter() != defaultAdapter;
        hintView.setVisibility(isShowingNonDefaultSelection ? VISIBLE : GONE);
    }

    public void setItems(List<T> items, Func1<T, String> nameExtractor) {
        // Single mode preselects the first item, so it needs at least one choice; multi mode
        // accepts null or empty lists.
        if (!isMultiChoiceMode && CollectionUtils.isNullOrEmpty(items)) {
            throw new IllegalArgumentException("no items passed for single mode selection");
        }
        choicesList = items;
        this.nameExtractor = nameExtractor;
        // default value
        if (!isMultiChoiceMode) {
            // Passes false so that this default pick does not fire the listener.
            setSelectedItem(items.get(0), false);
        }
    }

    @NonNull
    public List<T> getItems() {
        return Collections.unmodifiableList(CollectionUtils.emptyIfNull(choicesList));
    }

    public void setSelectionChangedAction(Action1<Collection<T>> action) {
        this.onSelectionChangedAction = action;
    }

    public void setSelectedItem(T item, boolean notifyListeners) {
        if (isMultiChoiceMode) {
            throw new IllegalStateException("setSelectedItem() can be used only in single choice mode");
        }

        clearSelection();
        // indexOf matches by equals and returns -1 when the item is absent or there is no list.
        // changeSelection ignores -1, which leaves the selection empty and the spinner on the
        // default hint.
        changeSelection(choicesList != null ? choicesList.indexOf(item) : -1, true);
        onSingleSelectionFinished(notifyListeners);
    }

    public void setSelectedItem(Func1<T, Boolean> predicate, boolean notifyListeners) {
        if (isMultiChoiceMode) {
            throw new IllegalStateException("setSelectedItem() can be used only in single choice mode");
        }

        clearSelection();
        changeSelection(choicesList != null ? CollectionUtils.indexOf(choicesList, predicate) : -1, true);
        onSingleSelectionFinished(notifyListeners);
    }

    public void setSelectedItems(@Nullable List<T> items, boolean notifyListeners) {
        if (!isMultiChoiceMode) {
            throw new IllegalStateException("setSelectedItems() can be used only in multiple choice mode");
        }
        clearSelection();
        if (!CollectionUtils.isNullOrEmpty(items)) {
            for (T item : items) {
                // Items that are not in choicesList are skipped, and repeated items collapse into
                // a single set entry.
                changeSelection(choicesList != null ? choicesList.indexOf(item) : -1, true);
            }
        }
        onMultipleSelectionFinished(notifyListeners);
    }

    public void setSelectedItems(Func1<T, Boolean> isSelectedFunc, boolean notifyListeners) {
        if (!isMultiChoiceMode) {
            throw new IllegalStateException("setSelectedItems() can be used only in multiple choice mode");
        }

        clearSelection();

        if (choicesList != null) {
            final List<T> newSelected = CollectionUtils.filter(choicesList, isSelectedFunc);
            for (T item : newSelected) {
                // indexOf finds the first equal element, so equal duplicates in choicesList map to
                // one selected entry.
                final int position = choicesList.indexOf(item);
                changeSelection(position, true);
            }
        }
        onMultipleSelectionFinished(notifyListeners);
    }


    @Override
    public void onClick(View view) {
        // With no choices, a tap does nothing.
        if (!CollectionUtils.isNullOrEmpty(choicesList)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            if (isMultiChoiceMode) {
                // Back or a tap outside the dialog drops the changes that OK did not confirm.
                final List<T> confirmedItems = new ArrayList<>(CollectionUtils.emptyIfNull(selectedItems));
                builder.setOnCancelListener(dialogInterface -> setSelectedItems(confirmedItems, false));
                setupMultiSelectBuilderContent(
                        builder,
                        Collections.unmodifiableList(CollectionUtils.emptyIfNull(choicesList)),
                        Collections.unmodifiableSet(CollectionUtils.emptyIfNull(selectedItems)),
                        nameExtractor,
                        this::changeSelection)
                        .setPositiveButton(R.string.action_ok, (dialogInterface, i) -> {
                            // OK keeps the set as it was built by the toggles, refreshes the
                            // spinner and notifies.
                            onMultipleSelectionFinished(true);
                        })
                        .setNegativeButton(R.string.action_reset, (dialogInterface, i) -> {
                            // Reset empties the selection and notifies, so a listener can receive
                            // an empty set.
                            clearSelection();
                            onMultipleSelectionFinished(true);
                        });

            } else {
                setupSingleSelectBuilderContent(
                        builder,
                        Collections.unmodifiableList(CollectionUtils.emptyIfNull(choicesList)),
                        Collections.unmodifiableSet(CollectionUtils.emptyIfNull(selectedItems)),
                        nameExtractor,
                        (position) -> setSelectedItem(choicesList.get(position), true));
            }

            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(getResources().getColor(R.color.dark_gray));
        }
    }

    protected AlertDialog.Builder setupMultiSelectBuilderContent(AlertDialog.Builder builder,
                                                                 @NonNull List<T> choicesList,
                                                                 @NonNull Set<T> selectedItems,
                                                                 Func1<T, String> nameExtractor,
                                                                 Action2<Integer, Boolean> onCheckStateChange) {
        final List<String> nameList = CollectionUtils.map(choicesList, nameExtractor);
        String[] choiceArray = nameList.toArray(new String[nameList.size()]);
        // Names, checked flags and the callback index all follow choicesList order, so the
        // dialog's index i can be passed straight to changeSelection as a position.
        return builder.setMultiChoiceItems(choiceArray, getSelectedArray(choicesList, selectedItems),
                (dialogInterface, i, isChecked) -> onCheckStateChange.call(i, isChecked));
    }

    protected AlertDialog.Builder setupSingleSelectBuilderContent(AlertDialog.Builder builder,
                                                                  @NonNull List<T> choicesList,
                                                                  @NonNull Set<T> selectedItems,
                                                                  Func1<T, String> nameExtractor,
                                                                  Action1<Integer> onItemSelected) {
        final List<String> nameList = CollectionUtils.map(choicesList, nameExtractor);
        String[] choiceArray = nameList.toArray(new String[nameList.size()]);
        // Preselects the position of the first selected item, or 0 when nothing is selected. If
        // that item is not in the list, indexOf gives -1 and no row is checked.
        return builder.setSingleChoiceItems(choiceArray, CollectionUtils.isNullOrEmpty(selectedItems)
                ? 0
                : choicesList.indexOf(selectedItems.iterator().next()),
                (dialogInterface, i) -> {
                    // Dismisses before the callback, so a single tap both closes the dialog and
                    // applies the choice.
                    dialogInterface.dismiss();
                    onItemSelected.call(i);
                });
    }

    private static <T> boolean[] getSelectedArray(List<T> items, Set<T> selectedItems) {
        // Defaults to all false. For example, items [a, b, c] with selection {c} give [false,
        // false, true].
        boolean array[] = new boolean[items.size()];
        if (!CollectionUtils.isNullOrEmpty(selectedItems)) {
            for (int i = 0; i < array.length; i++) {
                array[i] = selectedItems.contains(items.get(i));
            }
        }
        return array;
    }

    private void onMultipleSelectionFinished(boolean notifyListeners) {
        // Only sizes are compared. With 3 choices, selecting 0 or 3 shows the all-selected hint
        // when it exists; 1 shows that item's name; 2 shows label_num_selected filled with 2.
        final boolean usingAllSelectedHint = allSelectedAdapter != null &&
                (selectedItems == null || selectedItems.isEmpty() ||
                        (choicesList != null && selectedItems.size() == choicesList.size()));
        // An empty selection with no all-selected hint falls back to the plain hint.
        if (CollectionUtils.isNullOrEmpty(selectedItems) && !usingAllSelectedHint) {
            spinnerView.setAdapter(defaultAdapter);
        } else if (!CollectionUtils.isNullOrEmpty(selectedItems) && !usingAllSelectedHint) {
            final SingleItemAdapter selectionAdapter = new SingleItemAdapter();
            String hintText = selectedItems.size() > 1
                    ? getResources().getString(R.string.label_num_selected, selectedItems.size())
                    : nameExtractor.call(selectedItems.iterator().next());
            selectionAdapter.setItemText(hintText);
            spinnerView.setAdapter(selectionAdapter);
        } else {
            spinnerView.setAdapter(allSelectedAdapter);
        }
        updateHintView();
        if (notifyListeners) {
            if (onSelectionChangedAction != null) {
                if (selectedItems != null) {
                    // The listener receives the live set, not a copy. It is not called at all if
                    // no selection was ever made, because the set is still null.
                    onSelectionChangedAction.call(selectedItems);
                }
            }
        }
    }

    private void onSingleSelectionFinished(boolean notifyListeners) {
        final boolean hasNoSelection = CollectionUtils.isNullOrEmpty(selectedItems);
        if (hasNoSelection) {
            spinnerView.setAdapter(defaultAdapter);
        } else {
            final SingleItemAdapter selectionAdapter = new SingleItemAdapter();
            selectionAdapter.setItemText(nameExtractor.call(selectedItems.iterator().next()));
            spinnerView.setAdapter(selectionAdapter);
        }
        updateHintView();
        if (notifyListeners) {
            // An empty selection is not reported in single mode.
            if (onSelectionChangedAction != null && !hasNoSelection) {
                onSelectionChangedAction.call(selectedItems);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            // A cancelled gesture releases the pressed state and is not consumed.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                consumed = false;
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // The pressed state is mirrored onto the whole layout. The spinner is passed as
                // the view, which onClick does not use.
                onClick(v);
                break;
            default:
                consumed = false;
        }
        return consumed;
    }

    /**
     * Position -1 and a missing list are ignored. The set is sized to the number of choices, and
     * passing false removes the item at that position.
     */
    final void changeSelection(int position, boolean isChecked) {
        if (choicesList != null && position != -1) {
            if (selectedItems == null) {
                selectedItems = new LinkedHashSet<>(choicesList.size());
            }
            if (isChecked) {
                selectedItems.add(choicesList.get(position));
            } else {
                selectedItems.remove(choicesList.get(position));
            }
        }
    }

    private void clearSelection() {
        if (selectedItems != null) selectedItems.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The divider is raised by its stroke width, rounded, so the whole line stays inside the
        // view's bottom edge.
        final int yPos = getHeight() - Math.round(dividerPaint.getStrokeWidth());
        canvas.drawLine(getPaddingLeft(), yPos, getWidth() - getPaddingRight(), yPos, dividerPaint);
    }

    @NonNull
    public List<T> getSelectedItems() {
        // Returns a new list in insertion order, so changes to it do not affect this widget.
        if (!isMultiChoiceMode) {
            throw new IllegalStateException("getSelectedItems() can be used only in multiple choice mode");
        }
        //noinspection unchecked
        return selectedItems != null
                ? new ArrayList<>(selectedItems)
                : Collections.emptyList();
    }

    @NonNull
    public T getSelectedItem() {
        if (isMultiChoiceMode) {
            throw new IllegalStateException("getSelectedItem() can be used only in single choice mode");
        }
        // This happens, for example, after setSelectedItem is given an item that is not in the
        // list.
        if (CollectionUtils.isNullOrEmpty(selectedItems)) {
            throw new IllegalStateException("no selected item in single selection mode");
        }
        // Single mode keeps at most one element, so the first one is the selection.
        return selectedItems.iterator().next();
    }
}
