/*
 * Wraps one Dialog, built in the constructor and reused by show and hide, that shows a loading
 * layout with no title bar over a transparent window background.
 */
package com.jaldezo.qris.sdk.internal.shared.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.jaldezo.qris.sdk.R;

import kotlin.jvm.internal.Intrinsics;

public final class DlgLoading {
    private final Context context;
    private final Dialog dlg;

    public DlgLoading(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dlg = new Dialog(context);
        this.dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dlg.setContentView(R.layout.qris_component_dlg_custom_loading);
        Window window = this.dlg.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Only touches outside are blocked; setCancelable is not called, so the dialog keeps the
        // platform default of being cancelable by other means.
        this.dlg.setCanceledOnTouchOutside(false);
    }

    /**
     * Dismisses the dialog, then cancels it.
     */
    public final void hide() {
        Dialog dlg = this.dlg;
        if (dlg != null) {
            dlg.dismiss();
        }
        if (dlg != null) {
            dlg.cancel();
        }
    }

    public final void show() {
        Dialog dlg = this.dlg;
        if (dlg != null) {
            dlg.show();
        }
    }
}
