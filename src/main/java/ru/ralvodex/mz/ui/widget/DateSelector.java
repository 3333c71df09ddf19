package ru.ralvodex.mz.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.widget.spinners.PickerSpinner;
import ru.ralvodex.mz.util.DateFormats;

/**
 * Shows the selected date as "d.MM.yyyy"; a click opens a date picker limited by the optional
 * min and max dates, and the picked day becomes the selection.
 */
public final class DateSelector extends PickerSpinner<Date> implements View.OnClickListener {

    @Nullable private Date minDate;
    @Nullable private Date maxDate;

    public DateSelector(Context context) {
        this(context, null);
    }

    public DateSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public void setSelectedData(@Nullable Date selectedData) {
        // A null date shows an empty field.
        super.setSelectedData(selectedData);
        getEditText().setText(selectedData == null ? ""
                : DateFormats.createDayMonthYearDateFormat().format(selectedData));
    }

    public void setMinDate(@Nullable Date minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(@Nullable Date maxDate) {
        this.maxDate = maxDate;
    }

    @Override
    public void onClick(View v) {
        // The picker opens on the selected date, or on today when nothing is selected yet.
        Calendar calendar = Calendar.getInstance();
        if (selectedData != null) {
            calendar.setTime(selectedData);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                (datePickerDialog, year, monthOfYear, dayOfMonth) ->
                        // The result is local midnight of the picked day.
                        setSelectedData(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime()),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        if (minDate != null) {
            dpd.setMinDate(toCalendar(minDate));
        }
        if (maxDate != null) {
            dpd.setMaxDate(toCalendar(maxDate));
        }
        dpd.vibrate(false);
        dpd.setAccentColor(getResources().getColor(R.color.primary));
        // The view must live in an activity, whose fragment manager shows the dialog.
        dpd.show(((Activity) getContext()).getFragmentManager(), null);
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
