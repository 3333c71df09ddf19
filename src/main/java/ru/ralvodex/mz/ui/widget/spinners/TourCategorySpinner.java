/*
 * Multi-select spinner for tour categories whose dialog shows items grouped under their
 * first-level title. It overrides the superclass hook setupMultiSelectBuilderContent to put a
 * ListView backed by CategoryAdapter into the dialog; the adapter sorts a copy of the choices,
 * keeps its own checked set and draws a group header above the first row of each title. Row taps
 * toggle the adapter's state and report the change to the superclass callback using the item's
 * index in the unsorted choices list.
 */
package ru.ralvodex.mz.ui.widget.spinners;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.TourCategory2Item;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.ui.widget.SpinnerHintLayout;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

public final class TourCategorySpinner extends SpinnerHintLayout<TourCategory2Item> {
  public TourCategorySpinner(Context context) {
    super(context);
  }

  public TourCategorySpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TourCategorySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected AlertDialog.Builder setupMultiSelectBuilderContent(AlertDialog.Builder builder, @NonNull List<TourCategory2Item> choicesList, @NonNull Set<TourCategory2Item> checkedItems, Func1<TourCategory2Item, String> nameExtractor, Action2<Integer, Boolean> onCheckedStateChange) {
    // Category spinner has grouped item view (section group title + item) so we need to
    // hack android standard dialog
    final ListView listView = new ListView(getContext());
    listView.setDivider(null);
    // The adapter works on a sorted copy, so its positions differ from indexes in choicesList.
    final CategoryAdapter adapter = new CategoryAdapter(choicesList, checkedItems, nameExtractor);
    adapter.setOnClickAction(position -> {
      final boolean newState = !adapter.isItemChecked(position);
      adapter.setItemChecked(position, newState);
      // Maps the sorted position back to the caller's list: with choices [A-title item, B-title
      // item], the B item sits at adapter position 0, so tapping it while unchecked calls
      // onCheckedStateChange with (1, true).
      onCheckedStateChange.call(choicesList.indexOf( adapter.getItem(position)), newState);
    });
    listView.setAdapter(adapter);
    builder.setView(listView);
    return builder;
  }

  static class CategoryAdapter extends BaseAdapter {

    private final List<TourCategory2Item> data;

    private final Func1<TourCategory2Item, String> nameExtractor;

    private final Set<TourCategory2Item> selectedItems;

    /**
     * Set after construction by the spinner; taps are ignored while it is null.
     */
    @Nullable private Action1<Integer> onClickAction;

    public CategoryAdapter(List<TourCategory2Item> choicesList, Set<TourCategory2Item> checkedItems, Func1<TourCategory2Item, String> nameExtractor) {
      this.data = sortItems(choicesList);
      // A copy, so toggling rows never changes the set the caller passed in.
      this.selectedItems = checkedItems == null ? Collections.emptySet() : new HashSet<>(checkedItems);
      this.nameExtractor = nameExtractor;
    }

    /**
     * Sorts by first-level title in descending order, keeping the original order within each
     * title: titles [A, B, A] at indexes 0, 1, 2 become B(1), A(0), A(2).
     */
    private List<TourCategory2Item> sortItems(List<TourCategory2Item> items) {
      final ArrayList<TourCategory2Item> newItems = new ArrayList<>(items);
      Collections.sort(newItems, new Comparator<TourCategory2Item>() {
        @Override public int compare(TourCategory2Item t1, TourCategory2Item t2) {
          int cmp = t2.titleFirstLevel().compareTo(t1.titleFirstLevel());
          if (cmp == 0) {
            // Ties are broken by position in the unsorted input, so items sharing a title keep
            // their given order.
            cmp = items.indexOf(t1) - items.indexOf(t2);
          }
          return cmp;
        }
      });
      return newItems;
    }

    public void setItemChecked(int position, boolean check) {
      final TourCategory2Item item = data.get(position);
      if (check) {
        selectedItems.add(item);
      } else {
        selectedItems.remove(item);
      }
      // Redraws the rows so the checkmark follows the new state.
      notifyDataSetChanged();
    }

    public boolean isItemChecked(int position) {
      return selectedItems.contains(data.get(position));
    }

    @Override public int getCount() {
      return data.size();
    }

    @Override public Object getItem(int i) {
      return data.get(i);
    }

    @Override public long getItemId(int i) {
      return data.get(i).hashCode();
    }

    @Override public View getView(int pos, View view, ViewGroup viewGroup) {
      if (view == null) {
        view = onCreateView(viewGroup);
      }
      final TextView groupTitleView = ButterKnife.findById(view, android.R.id.text2);
      final CheckedTextView textView = ButterKnife.findById(view, android.R.id.text1);
      final TourCategory2Item item = data.get(pos);
      textView.setText(nameExtractor.call(item));
      textView.setChecked(selectedItems.contains(item));
      // The position is stored on the reused row so the click listener, attached once when the row
      // was inflated, knows which item the row now shows.
      textView.setTag(pos);

      // A header shows only where the title changes from the row above; in the sorted [B, A, A]
      // example it appears at positions 0 and 1, not 2.
      boolean showGroupTitle = pos == 0 || !data.get(pos - 1).titleFirstLevel().equals(data.get(pos).titleFirstLevel());
      ViewUtils.setVisible(groupTitleView, showGroupTitle);
      if (showGroupTitle) {
        groupTitleView.setText(data.get(pos).titleFirstLevel());
      }
      return view;
    }

    @NonNull private View onCreateView(ViewGroup viewGroup) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_item_multi_choice_with_header, viewGroup, false);
      // Only the checkable text handles clicks, so tapping the group header does nothing.
      ButterKnife.findById(view, android.R.id.text1).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          final Integer pos = (Integer) view.getTag();
          if (pos != null && onClickAction != null) {
            onClickAction.call(pos);
          }
        }
      });
      return view;
    }

    public void setOnClickAction(@Nullable Action1<Integer> action) {
      this.onClickAction = action;
    }
  }
}
