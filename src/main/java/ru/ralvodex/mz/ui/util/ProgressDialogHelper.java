/*
 * Creates one indeterminate, non-cancelable loading dialog on the first show and reuses it
 * afterwards. Hiding dismisses the dialog but keeps the instance for the next show.
 */
package ru.ralvodex.mz.ui.util;

import android.app.ProgressDialog;
import android.content.Context;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.util.RxUtils;

public final class ProgressDialogHelper {

    private final Context context;
    private ProgressDialog progressDialog;

    public ProgressDialogHelper(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(context, null, context.getString(R.string.label_loading_dialog), true, false);
        } else {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        // Hiding is checked to run on the UI thread; showing has no such check.
        RxUtils.assertUiThread();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
