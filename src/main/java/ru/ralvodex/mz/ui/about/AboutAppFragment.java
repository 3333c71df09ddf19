/*
 * Fragment for the about-app screen. It shows the build version and, on either button, loads
 * company info through CompanyInfoService before opening a dialog or a support message. The first
 * successful load is cached in aboutApp, so only that first request shows the progress dialog and
 * later clicks reuse the cached value at once. showLoading and hideLoading manage one
 * ProgressDialog shared by all requests.
 */
package ru.ralvodex.mz.ui.about;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ru.ralvodex.mz.BuildConfig;
import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.AboutAppInfo;
import ru.ralvodex.mz.network.services.CompanyInfoService;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.IntentUtils;

import rx.Observable;

public class AboutAppFragment extends BaseFragment {

  @Bind(R.id.version)
  TextView version;

  @Override
  protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
            .layoutResId(R.layout.fragment_about_app)
            .usesNetwork(false)
            .hasOptionsMenu(true)
            .build();
  }

  private AboutAppInfo aboutApp;

  private ProgressDialog progressDialog;
  
  /**
   * Creates the dialog on first use and afterwards only re-shows it if it is hidden, so repeated
   * calls keep a single dialog.
   */
  final void showLoading() {
    if (progressDialog == null) {
      progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.label_loading_dialog));
    } else if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }
  
  /**
   * Does nothing before the first showLoading, since no dialog exists yet.
   */
  final void hideLoading() {
    if(progressDialog != null) {
      progressDialog.dismiss();
    }
  }
  
  private Observable<AboutAppInfo> getAboutAppInfo() {
    // A cached value is emitted directly, skipping both the network call and the loading dialog.
    if(aboutApp != null) {
      return Observable.just(aboutApp);
    }
    CompanyInfoService service = getApplicationComponent().companyInfoService();
    // doOnNext fills the cache before subscribers receive the value, so the click handlers may
    // read aboutApp.
    return service.getAboutApp()
                  .doOnNext(aboutAppInfo -> aboutApp = aboutAppInfo)
                  .compose(applyDialog());
  }

  @Override
  protected void onViewCreated() {
    version.setText(getString(R.string.label_version_name, BuildConfig.FULL_VERSION));
  }

  @OnClick(R.id.about_company)
  void onAboutCompanyClick() {
     bindUntilOnDestroy(getAboutAppInfo()).subscribe(aboutAppInfo -> {
       new AlertDialog.Builder(getActivity())
                      .setTitle(aboutApp.titleAbout())
                      .setMessage(aboutApp.descriptionAbout())
                      .setCancelable(true)
                      .setPositiveButton(R.string.action_ok, null)
                      .show();
     });
  }

  @OnClick(R.id.error_request)
  void onErrorRequestClick() {
    bindUntilOnDestroy(getAboutAppInfo()).subscribe(aboutAppInfo -> {
      // The fetched info is not used here; the load only has to finish before the support message
      // to Consts.SUPPORT_EMAIL is started.
      hideLoading();
      IntentUtils.sendMessage(getActivity(), Consts.SUPPORT_EMAIL);
    });

  }
  
  <T> Observable.Transformer<T,T> applyDialog() {
    // Show and hide are posted to the view so they run on the UI thread. getView() is read when
    // the transformer is built. A request left when the screen goes hides the dialog too.
    return observable -> observable.doOnSubscribe(Actions.postToUiThread(getView(), this::showLoading))
                                   .doAfterTerminate(Actions.postToUiThread(getView(), this::hideLoading))
                                   .doOnUnsubscribe(Actions.postToUiThread(getView(), this::hideLoading));
  }
}
