/*
 * Provides a horizontal two-button gender picker inflated from its own layout. It keeps an isMale
 * flag that is updated from the male button's checked state or set through setGender. Enabling or
 * disabling the group is passed on to both buttons.
 */
package ru.ralvodex.mz.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

public class GenderSelector extends RadioGroup {

    private RadioButton maleButton;
    private RadioButton femaleButton;
    /**
     * Starts true before any button is checked, so isMaleSelected returns true until a choice or
     * setGender changes it.
     */
    private boolean isMale = true;

    public GenderSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_gender_picker, this);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.bg_bottom_line);
        maleButton = ButterKnife.findById(this, R.id.male);
        femaleButton = ButterKnife.findById(this, R.id.female);
        // Only the male button has a listener; picking female changes isMale only by making the
        // male button unchecked.
        maleButton.setOnCheckedChangeListener((buttonView, isChecked) -> isMale = maleButton.isChecked());
    }

    public GenderSelector(Context context) {
        this(context, null);
    }

    public boolean isMaleSelected() {
        return isMale;
    }

    /**
     * Checks the two buttons explicitly rather than relying on the group to uncheck the other.
     */
    public void setGender(boolean isMale) {
        this.isMale = isMale;
        maleButton.setChecked(isMale);
        femaleButton.setChecked(!isMale);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling the group does not disable its buttons by itself, so each button is set here
        // too.
        super.setEnabled(enabled);
        maleButton.setEnabled(enabled);
        femaleButton.setEnabled(enabled);
    }
}
