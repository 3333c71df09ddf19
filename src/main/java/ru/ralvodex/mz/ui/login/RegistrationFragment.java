/*
 * Runs the registration screen. The country dictionary is loaded from the local database into the
 * user info editor. After that, the registration button is enabled only while user info and
 * login/password are filled and the rules box is checked. A button tap sends the details to the
 * auth service's register call; on success it asks the AuthorizationFinisher to close the hosting
 * screen. Two other views open pages in the browser.
 */
package ru.ralvodex.mz.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxCompoundButton;

import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.sync.DictionarySync;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.login.entities.UserInfo;
import ru.ralvodex.mz.ui.login.widgets.LoginPasswordView;
import ru.ralvodex.mz.ui.login.widgets.UserInfoEditingView;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.IntentUtils;

import rx.Observable;

public class RegistrationFragment extends BaseFragment {

    @Bind(R.id.user_info_editing_view) UserInfoEditingView userInfoEditingView;
    @Bind(R.id.login_password_view) LoginPasswordView loginPasswordView;
    @Bind(R.id.registration_rules_check) CheckBox rulesCheckBox;
    @Bind(R.id.registration_button) TextView registrationButton;


    /**
     * Held only in memory, not in fragment arguments. A fragment the system recreates has it null
     * until setAuthorizationFinisher is called again.
     */
    private AuthorizationFinisher authorizationFinisher;

    /**
     * Sets the finisher right after construction so a successful registration can close the host
     * screen.
     */
    public static RegistrationFragment newInstance(AuthorizationFinisher authorizationFinisher) {
        RegistrationFragment fragment = new RegistrationFragment();
        fragment.setAuthorizationFinisher(authorizationFinisher);
        return fragment;
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_registration)
                .usesNetwork(false)
                .build();
    }

    public void setAuthorizationFinisher(AuthorizationFinisher authorizationFinisher) {
        this.authorizationFinisher = authorizationFinisher;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Observable<List<DictionaryEntry>> countryEntriesObservable = DbQueries.getDictionaryEntries(
                getApplicationComponent().database(), DictionarySync.DICTIONARY_ID_COUNTRY, null);
        // Countries and button rules are wired in the same callback, so the button logic starts
        // only after the editor has its country list.
        bindMT(countryEntriesObservable)
                .subscribe(countries -> {
                    userInfoEditingView.setCountries(countries);
                    // Runs on every emission of the country query, each time subscribing a new
                    // combination of the three sources.
                    setupEnablingButtonRules();
                }, Actions.handleGenericError(getActivity()));
    }

    private void setupEnablingButtonRules() {
        Observable<Boolean> touristInfoFillChanges = userInfoEditingView.fieldsFillChanges();
        Observable<Boolean> loginPasswordFillChanges = loginPasswordView.fieldsFillChanges();
        Observable<Boolean> rulesCheckedChanges = RxCompoundButton.checkedChanges(rulesCheckBox);

        // combineLatest emits only after all three sources have emitted once, then recomputes the
        // AND on each change. RxCompoundButton emits the current checked state at once. For
        // example, info filled (true), login filled (true) and rules unchecked (false) give false,
        // so the button stays disabled.
        bindMT(Observable.combineLatest(touristInfoFillChanges, loginPasswordFillChanges, rulesCheckedChanges,
                (touristInfoFilled, loginPasswordFilled, rulesChecked) -> touristInfoFilled && loginPasswordFilled && rulesChecked))
                .subscribe(registrationButton::setEnabled, Actions.handleGenericError(getActivity()));
    }

    @OnClick(R.id.registration_rules_view)
    void onRulesClick() {
        IntentUtils.openInBrowser(getActivity(), "http://portal.agency.example/SimpleBasket/ShowAgreement?countryKey=460");
    }

    @OnClick(R.id.registration_button)
    void onRegistrationClick() {
        final UserInfo userInfo = userInfoEditingView.getUserInfo();
        // Login and password are read directly from the widget's public fields.
        final String login = loginPasswordView.loginField.getText().toString();
        final String password = loginPasswordView.passwordField.getText().toString();
        Observable<Boolean> registerObservable = getApplicationComponent().authService().register(
                userInfo.surname(),
                userInfo.name(),
                userInfo.phone(),
                userInfo.email(),
                userInfo.country().name(),
                login,
                password
        );
        // The emitted Boolean is not inspected, so any successful emission finishes authorization.
        bind(registerObservable)
                .subscribe(isAuthorized -> {
                    // Fails early with a clear message if the fragment was created without a
                    // finisher.
                    Assertions.assertNotNull(authorizationFinisher, "authorizationFinisher is null");
                    authorizationFinisher.finishAuthorization();
                }, Actions.handleGenericError(getActivity()));
    }

    @OnClick(R.id.agent_registration_button)
    void onRegisterAgentButtonClicked() {
        // Agent registration is handled by a web page in the browser, not by the auth service.
        IntentUtils.openInBrowser(getActivity(), "http://portal.agency.example/Account/Register?ReturnUrl=%252fOrder%253f_ga%253d1.247992903.1712106635.1455275282");
    }
}
