/*
 * Wraps a plain Dialog that shows the qrissdk_dlg_wait layout as a waiting indicator. The
 * constructor builds and configures the dialog once, and show and hide then reuse that same
 * instance any number of times.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.jaldezo.qris.sdk.R;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleDlgWait {
    private final Context context;
    private final Dialog dlg;

    public ModuleDlgWait(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        Dialog dialog = new Dialog(context);
        this.dlg = dialog;
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.qrissdk_dlg_wait);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the layout's own views are drawn, without
            // the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Dismisses and then cancels; calling it while the dialog is not showing has no visible
     * effect.
     */
    public final void hide() {
        Dialog dialog = this.dlg;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog dialog2 = this.dlg;
        if (dialog2 != null) {
            dialog2.cancel();
        }
    }

    public final void show() {
        Dialog dialog = this.dlg;
        if (dialog != null) {
            dialog.show();
        }
    }
}
