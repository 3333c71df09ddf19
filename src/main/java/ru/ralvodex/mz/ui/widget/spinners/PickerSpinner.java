/*
 * Abstract base for a picker-style field: it inflates an edit text with a separate clickable view,
 * sends click listeners to that view, and holds the selected value that subclasses set through
 * setSelectedData. Each change is pushed synchronously to every registered OnDataSelectListener,
 * and dataSelectEvents offers the same selector as an rx Observable. An optional hint is read from
 * the PickerSpinner styleable attributes.
 */
package ru.ralvodex.mz.ui.widget.spinners;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.widget.DataSelectEventsOnSubsribe;

import rx.Observable;

public abstract class PickerSpinner<T> extends FrameLayout implements DataSelector<T> {

  /**
   * Kept in registration order; adding the same listener twice makes it fire twice, and remove
   * drops only one occurrence.
   */
  private final List<OnDataSelectListener<T>> listeners = new ArrayList<>();

  private final EditText editText;
  private final View clickableView;
  protected T selectedData;

  public PickerSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_picker_spinner, this);
    editText = (EditText) findViewById(R.id.spinner_picker_edit_text);
    clickableView = findViewById(R.id.spinner_picker_clickable);

    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PickerSpinner);
    // Index 0 is the first attribute of the PickerSpinner styleable; when it is absent -1 comes
    // back and the check below skips setting a hint.
    int hint = typedArray.getResourceId(0, -1);
    typedArray.recycle();
    if (hint > 0) {
      TextInputLayout textInputLayout = (TextInputLayout) findViewById(R.id.picker_spinner_text_input_layout);
      textInputLayout.setHint(getContext().getString(hint));
      textInputLayout.setHintAnimationEnabled(false);
    }

    refreshDrawableState();
  }

  public PickerSpinner(Context context) {
    this(context, null);
  }

  public PickerSpinner(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public T getSelectedData() {
    return selectedData;
  }

  /**
   * Listeners are called on every set, even when the new value equals the old one.
   */
  protected void setSelectedData(T selectedData) {
    this.selectedData = selectedData;
    notifySelectedDataChanged(this.selectedData);
  }

  public EditText getEditText() {
    return editText;
  }

  public View getClickableView() {
    return clickableView;
  }

  /**
   * Sent to the clickable view, so this frame itself never holds the listener.
   */
  @Override
  public void setOnClickListener(OnClickListener l) {
    clickableView.setOnClickListener(l);
  }

  protected void notifySelectedDataChanged(T selectedData) {
    if (!listeners.isEmpty()) {
      for (OnDataSelectListener<T> listener : listeners) {
        listener.onObjectSelected(selectedData);
      }
    }
  }

  @Override
  public void addOnObjectSelectListener(OnDataSelectListener<T> selectListener) {
    listeners.add(selectListener);
  }

  @Override
  public void removeOnObjectSelectListener(OnDataSelectListener<T> selectListener) {
    listeners.remove(selectListener);
  }

  /**
   * Each call builds a new Observable around this selector via DataSelectEventsOnSubsribe.
   */
  public Observable<T> dataSelectEvents() {
    return Observable.create(new DataSelectEventsOnSubsribe<>(this));
  }

  /**
   * Besides the frame, the clickable view stops taking clicks and the edit text is disabled.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    clickableView.setClickable(enabled);
    editText.setEnabled(enabled);
  }
}
