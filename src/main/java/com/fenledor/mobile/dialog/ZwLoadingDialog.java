/*
 * Keeps at most one loading dialog in a static field: show first dismisses any open one, and
 * cancel does nothing when none is open.
 */
package com.fenledor.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class ZwLoadingDialog {
    private static Dialog loadingDialog;

    public static void showDialogForLoading(Activity context) {
        cancelDialogForLoading();
        // The dialog is indeterminate and not cancelable, so only cancelDialogForLoading closes
        // it.
        loadingDialog = ProgressDialog.show(context, null, "...", true, false);
    }

    public static void cancelDialogForLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
