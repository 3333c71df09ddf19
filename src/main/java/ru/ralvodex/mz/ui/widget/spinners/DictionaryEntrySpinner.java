/*
 * Binds SpinnerHintLayout to DictionaryEntry items and adds no behaviour of its own; each
 * constructor passes straight to the matching superclass constructor, so the view can be built
 * from code or inflated from XML.
 */
package ru.ralvodex.mz.ui.widget.spinners;

import android.content.Context;
import android.util.AttributeSet;

import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.widget.SpinnerHintLayout;

public final class DictionaryEntrySpinner extends SpinnerHintLayout<DictionaryEntry> {
  public DictionaryEntrySpinner(Context context) {
    super(context);
  }

  public DictionaryEntrySpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DictionaryEntrySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
