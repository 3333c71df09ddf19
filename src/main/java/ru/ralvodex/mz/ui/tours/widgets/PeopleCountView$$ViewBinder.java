/*
 * Connects a PeopleCountView to its inflated views by id: each of eight fields is found and cast,
 * and the four add and remove buttons also get click listeners that call the target's matching
 * handler. unbind clears the same eight fields so the target no longer holds the views.
 */
package ru.ralvodex.mz.ui.tours.widgets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class PeopleCountView$$ViewBinder<T extends ru.ralvodex.mz.ui.tours.widgets.PeopleCountView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error ButterKnife raises when this
    // id is missing from the source.
    view = finder.findRequiredView(source, R.id.people_count_adults_remove, "field 'adultsRemoveButton' and method 'onRemoveAdultClicked'");
    target.adultsRemoveButton = finder.castView(view, R.id.people_count_adults_remove, "field 'adultsRemoveButton'");
    // The debouncing listener lets a rapid second click through only after the first has been
    // handled, so a quick double tap does not step the count twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveAdultClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.people_count_adults_add, "field 'adultsAddButton' and method 'onAddAdultClicked'");
    target.adultsAddButton = finder.castView(view, R.id.people_count_adults_add, "field 'adultsAddButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAdultClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.people_count_children_remove, "field 'childrenRemoveButton' and method 'onRemoveChildClicked'");
    target.childrenRemoveButton = finder.castView(view, R.id.people_count_children_remove, "field 'childrenRemoveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveChildClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.people_count_children_add, "field 'childrenAddButton' and method 'onAddChildClicked'");
    target.childrenAddButton = finder.castView(view, R.id.people_count_children_add, "field 'childrenAddButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddChildClicked();
      }
    });
    // The count and label views only get fields, with no listeners.
    view = finder.findRequiredView(source, R.id.people_count_adults_count, "field 'adultsCountView'");
    target.adultsCountView = finder.castView(view, R.id.people_count_adults_count, "field 'adultsCountView'");
    view = finder.findRequiredView(source, R.id.people_count_children_count, "field 'childrenCountView'");
    target.childrenCountView = finder.castView(view, R.id.people_count_children_count, "field 'childrenCountView'");
    view = finder.findRequiredView(source, R.id.people_count_adults_label, "field 'labelAdultsView'");
    target.labelAdultsView = finder.castView(view, R.id.people_count_adults_label, "field 'labelAdultsView'");
    view = finder.findRequiredView(source, R.id.people_count_children_label, "field 'labelChildrenView'");
    target.labelChildrenView = finder.castView(view, R.id.people_count_children_label, "field 'labelChildrenView'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views.
    target.adultsRemoveButton = null;
    target.adultsAddButton = null;
    target.childrenRemoveButton = null;
    target.childrenAddButton = null;
    target.adultsCountView = null;
    target.childrenCountView = null;
    target.labelAdultsView = null;
    target.labelChildrenView = null;
  }
}
