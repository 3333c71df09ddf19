/*
 * Callback that receives the object a selector has just selected.
 */
package ru.ralvodex.mz.ui.widget.spinners;

public interface OnDataSelectListener<T> {

  void onObjectSelected(T object);
}
