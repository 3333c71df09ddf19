/*
 * A vertical form for entering a user's contact details and picking a country. Construction
 * inflates the layout and looks up the four text fields and the country selector. getUserInfo
 * packs their current contents into a UserInfo on demand. fieldsFillChanges reports as a stream of
 * booleans whether the inputs are filled. Callers supply the country choices through setCountries.
 */
package ru.ralvodex.mz.ui.login.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.login.entities.UserInfo;
import ru.ralvodex.mz.ui.tourists.entities.UIDictionaryEntry;
import ru.ralvodex.mz.ui.util.RxViewUtils;
import ru.ralvodex.mz.ui.widget.DictionarySelector;

import rx.Observable;

public final class UserInfoEditingView extends LinearLayout {

    private final EditText nameField;
    private final EditText surnameField;
    private final EditText phoneField;
    private final EditText emailField;
    private final DictionarySelector countrySelector;

    public UserInfoEditingView(Context context) {
        this(context, null);
    }

    public UserInfoEditingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoEditingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as the root makes the layout's children part of this view,
        // which the findById lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_user_info_editing, this);

        nameField = ButterKnife.findById(this, R.id.name);
        surnameField = ButterKnife.findById(this, R.id.surname);
        phoneField = ButterKnife.findById(this, R.id.registration_phone);
        emailField = ButterKnife.findById(this, R.id.registration_email);
        countrySelector = ButterKnife.findById(this, R.id.registration_country);
    }

    public void setCountries(List<DictionaryEntry> countriesList) {
        countrySelector.setDataList(countriesList);
    }

    public UserInfo getUserInfo() {
        // Text fields give empty strings rather than null, so the four text values never trip the
        // null checks in UserInfo.create.
        return UserInfo.create(
                nameField.getText().toString(),
                surnameField.getText().toString(),
                phoneField.getText().toString(),
                emailField.getText().toString(),
                UIDictionaryEntry.create(countrySelector.getSelectedData())
        );
    }

    public Observable<Boolean> fieldsFillChanges() {
        Observable<Boolean> textFieldsFillChangesObservable = RxViewUtils.fieldsFillChanges(nameField,
                surnameField, phoneField, emailField);
        Observable<Boolean> countryFillChangesObservable = countrySelector.dataSelectEvents()
                .map(data -> data != null);
        // combineLatest emits nothing until both sources have emitted at least once. After that it
        // emits true only when the latest text-field value is true and the latest selection is
        // non-null.
        return Observable.combineLatest(textFieldsFillChangesObservable, countryFillChangesObservable,
                (textFieldsFilled, countrySelected) -> textFieldsFilled && countrySelected
        );
    }

}
