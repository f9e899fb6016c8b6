/*
 * Shows a two-button bottom sheet and passes each tap to a ButtonCallback supplied by the caller:
 * the primary button calls onClickPrimary and the secondary button calls onClickSecondary. show
 * inflates the layout, stores the listener and wires both buttons. It then passes the root view to
 * createAndShowDialog, which builds a themed BottomSheetDialog and keeps it in the dialog field.
 * hideBottomSheet dismisses whatever that field holds. The sheet is built from a Context inside
 * show, not through the fragment's own dialog handling.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.databinding.DlgBottomSheetBackQrisBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogBottomSheetBack extends BottomSheetDialogFragment {
    /**
     * Last sheet built by createAndShowDialog; it is null until the first show, and show checks it
     * so that a second sheet is not stacked while one is visible.
     */
    private BottomSheetDialog dialog;
    /**
     * Binding from the most recent inflation; it is replaced on every show that passes the
     * visibility check.
     */
    private DlgBottomSheetBackQrisBinding binding;
    /**
     * The click handlers read this field when a tap happens, so taps reach the listener from the
     * latest successful show.
     */
    private ButtonCallback dialogButtonCallback;

    /**
     * Builds the sheet with no title bar (feature 1 is Window.FEATURE_NO_TITLE) and sizes it to
     * its content. It opens in state 3, BottomSheetBehavior.STATE_EXPANDED, so it appears fully
     * open rather than at a peek height.
     */
    private final void createAndShowDialog(Context context, View view) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.requestWindowFeature(1);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getBehavior().setFitToContents(true);
        bottomSheetDialog.getBehavior().setState(3);
        // Stored before show so that hideBottomSheet and the visibility check in show can reach
        // it.
        this.dialog = bottomSheetDialog;
        Intrinsics.checkNotNull(bottomSheetDialog);
        // Taps outside the sheet do not close it; the back key still can, because cancelable keeps
        // its default.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
    }

    /**
     * Does nothing before the first show. Otherwise it dismisses the stored sheet, which stays in
     * the field, so a later show sees it as not showing and builds a fresh one.
     */
    public final void hideBottomSheet() {
        AppCompatDialog appCompatDialog = this.dialog;
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
        }
    }

    /**
     * Throws if context or listener is null. While a sheet from an earlier call is still showing,
     * the call does nothing, so it neither stacks a sheet nor replaces the listener.
     */
    public final void show(Context context, ButtonCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Dialog dialog = this.dialog;
        // The first call sees null and builds a sheet; a second call while that sheet is visible
        // is skipped; a call after hideBottomSheet sees isShowing false and builds a new one.
        if (dialog == null || (dialog != null && !dialog.isShowing())) {
            DlgBottomSheetBackQrisBinding inflate = DlgBottomSheetBackQrisBinding.inflate(LayoutInflater.from(context));
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            this.binding = inflate;
            DlgBottomSheetBackQrisBinding dlgBottomSheetBackQrisBinding = null;
            // The listener is stored before the buttons are wired, so it is in place before any
            // click can arrive.
            this.dialogButtonCallback = listener;
            DlgBottomSheetBackQrisBinding dlgBottomSheetBackQrisBinding2 = this.binding;
            if (dlgBottomSheetBackQrisBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dlgBottomSheetBackQrisBinding2 = null;
            }
            // The primary and secondary buttons route through show$lambda$0 and show$lambda$1.
            dlgBottomSheetBackQrisBinding2.btnPrimary.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DialogBottomSheetBack.show$lambda$0(DialogBottomSheetBack.this, view);
                }
            });
            DlgBottomSheetBackQrisBinding dlgBottomSheetBackQrisBinding3 = this.binding;
            if (dlgBottomSheetBackQrisBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dlgBottomSheetBackQrisBinding3 = null;
            }
            dlgBottomSheetBackQrisBinding3.btnSecondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DialogBottomSheetBack.show$lambda$1(DialogBottomSheetBack.this, view);
                }
            });
            DlgBottomSheetBackQrisBinding dlgBottomSheetBackQrisBinding4 = this.binding;
            if (dlgBottomSheetBackQrisBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                dlgBottomSheetBackQrisBinding = dlgBottomSheetBackQrisBinding4;
            }
            ConstraintLayout root = dlgBottomSheetBackQrisBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            createAndShowDialog(context, root);
        }
    }

    /**
     * Looks up the listener on each tap instead of capturing it, so it calls the one stored by the
     * latest show.
     */
    private static final void show$lambda$0(DialogBottomSheetBack this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ButtonCallback buttonCallback = this$0.dialogButtonCallback;
        if (buttonCallback != null) {
            buttonCallback.onClickPrimary();
        }
    }

    /**
     * Uses the same lookup as the primary handler and forwards to onClickSecondary.
     */
    private static final void show$lambda$1(DialogBottomSheetBack this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ButtonCallback buttonCallback = this$0.dialogButtonCallback;
        if (buttonCallback != null) {
            buttonCallback.onClickSecondary();
        }
    }

    /**
     * Implemented by the caller to act on the two buttons. Each tap calls one method, and the
     * sheet is not dismissed here, so the implementation decides when to call hideBottomSheet.
     */
    public interface ButtonCallback {
        void onClickPrimary();

        void onClickSecondary();
    }
}
