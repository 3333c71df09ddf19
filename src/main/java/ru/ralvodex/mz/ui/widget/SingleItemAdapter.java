/*
 * A list adapter that always holds exactly one row showing a settable text, inflated from the
 * default spinner item layout or from a caller-given layout; setItemText stores the text and calls
 * notifyDataSetChanged so attached views redraw it.
 */
package ru.ralvodex.mz.ui.widget;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ru.ralvodex.mz.R;

public class SingleItemAdapter extends BaseAdapter {
  @LayoutRes private final int layoutResId;
  private CharSequence itemText;

  public SingleItemAdapter() {
    this.layoutResId = R.layout.simple_spinner_item;
  }

  public SingleItemAdapter(@LayoutRes int layoutResId) {
    this.layoutResId = layoutResId;
  }

  public void setItemText(CharSequence itemText) {
    this.itemText = itemText;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return 1;
  }

  @Override public Object getItem(int position) {
    return position;
  }

  @Override public long getItemId(int position) {
    return 1;
  }

  /**
   * Inflates a new view on every call instead of reusing the one passed in; the layout must
   * contain a TextView with the id text1, otherwise this throws.
   */
  @Override public View getView(int position, View view, ViewGroup viewGroup) {
    view = LayoutInflater.from(viewGroup.getContext())
        .inflate(layoutResId, viewGroup, false);
    TextView itemLabel = (TextView) view.findViewById(android.R.id.text1);
    if (itemLabel == null)
      throw new RuntimeException("supplied layout must have a text view with id '@android:id/text1'");
    itemLabel.setText(itemText);
    return view;
  }
}
