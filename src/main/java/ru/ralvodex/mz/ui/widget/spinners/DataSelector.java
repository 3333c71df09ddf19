/*
 * Contract for a view that exposes its current selection and notifies registered listeners.
 */
package ru.ralvodex.mz.ui.widget.spinners;

public interface DataSelector<T> {

  T getSelectedData();

  void addOnObjectSelectListener(OnDataSelectListener<T> selectListener);

  void removeOnObjectSelectListener(OnDataSelectListener<T> selectListener);
}
