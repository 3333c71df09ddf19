/*
 * Shows a country name in a text field and, when the clickable view is tapped, opens a
 * single-choice dialog listing the names given to setCountryNames, then writes the picked name
 * into the field. The picked index is kept in selectedItem and read back through
 * getSelectedCountry, so setCountryNames has to be called before the first tap.
 */
package ru.ralvodex.mz.ui.widget.spinners;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.List;

import ru.ralvodex.mz.R;

public final class CountrySpinner extends FrameLayout implements View.OnClickListener {

  public final View view;
  public final EditText editText;
  /**
   * Index into countryNames; -1 means nothing has been picked, which the dialog shows with no row
   * checked.
   */
  private int selectedItem = -1;
  private List<String> countryNames;

  public CountrySpinner(Context context) {
    this(context, null);
  }

  public CountrySpinner(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CountrySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_country_spinner, this);
    editText = (EditText) findViewById(R.id.country_name);

    view = findViewById(R.id.clickable_spinner_view);
    view.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    // The dialog is dismissed as soon as a row is tapped, so the pick takes effect without a
    // confirm button.
    builder.setSingleChoiceItems(countryNames.toArray(new String[countryNames.size()]), selectedItem,
        (dialog, which) -> {
          setSelection(which);
          dialog.dismiss();
        });
    AlertDialog dialog = builder
        .create();
    dialog.show();

  }

  private void setSelection(int selection) {
    selectedItem = selection;
    editText.setText(countryNames.get(selection));
  }

  @Nullable
  public String getSelectedCountry() {
    // The index is checked against the current list because setCountryNames can swap in a shorter
    // list without resetting it.
    if (countryNames != null && selectedItem >= 0 && selectedItem < countryNames.size()) {
      return countryNames.get(selectedItem);
    } else {
      return null;
    }
  }

  public void setCountryNames(List<String> countryNames) {
    this.countryNames = countryNames;
  }
}
