/*
 * Finds the recycler view by id and stores it as MyReservationsFragment's list field. unbind sets
 * that field back to null so the fragment no longer holds the view.
 */
package ru.ralvodex.mz.ui.reservations;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

public class MyReservationsFragment$$ViewBinder<T extends ru.ralvodex.mz.ui.reservations.MyReservationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.recycler_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
