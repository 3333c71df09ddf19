/*
 * Provides a tappable field that picks one DictionaryEntry from a list. setDataList supplies the
 * entries, and a click opens a single-choice dialog built from their names. Choosing an item, or
 * calling setSelectedCountryId, goes through setSelectedData, which stores the entry in the parent
 * and writes its name into the text field.
 */
package ru.ralvodex.mz.ui.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.widget.spinners.PickerSpinner;
import ru.ralvodex.mz.util.CollectionUtils;

public final class DictionarySelector extends PickerSpinner<DictionaryEntry> implements View.OnClickListener {

    /**
     * Stays null until setDataList is called, and onClick, getDictionaryNames and
     * setSelectedCountryId all read it.
     */
    private List<DictionaryEntry> data;

    public DictionarySelector(Context context) {
        this(context, null);
    }

    public DictionarySelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DictionarySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setDataList(List<DictionaryEntry> data) {
        this.data = data;
    }

    @Override
    public void setSelectedData(DictionaryEntry selectedData) {
        // The parent keeps the selected value, and this override only mirrors it as text; a null
        // selection clears the field to an empty string.
        super.setSelectedData(selectedData);
        final String title;
        if (selectedData == null) {
            title = "";
        } else {
            title = selectedData.name();
        }
        getEditText().setText(title);
    }


    /**
     * Looks up the first entry whose id() equals the given id and passes whatever findFirst
     * returns to setSelectedData. Each entry's id() must be non-null, because equals is called on
     * it.
     */
    public void setSelectedCountryId(String id) {
        final DictionaryEntry entry = CollectionUtils.findFirst(data, (DictionaryEntry dictionaryEntry) ->
                dictionaryEntry.id().equals(id));
        setSelectedData(entry);
    }

    private List<String> getDictionaryNames() {
        return CollectionUtils.map(data, DictionaryEntry::name);
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog always opens with item 0 checked, not the current selection. The tapped index
        // i reads data directly, so it relies on the names array keeping data's order.
        builder.setSingleChoiceItems(getDictionaryNames().toArray(new String[data.size()]), 0, (dialogInterface, i) -> {
            final DictionaryEntry selectedEntry = data.get(i);
            setSelectedData(selectedEntry);
            dialogInterface.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
