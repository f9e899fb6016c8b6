/*
 * Shows a bottom sheet that displays a phone number and offers WhatsApp and SMS choices, reporting
 * the tap to an OtpCallback. show inflates the layout, puts the number into tvPhoneNumber and
 * wires btnSendWhatsapp and tvSendSms. It then hands the root view to createAndShowDialog, which
 * builds and stores the BottomSheetDialog, and hideBottomSheet dismisses the stored sheet. show
 * has no check for a sheet already on screen, so each call builds a new one.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.databinding.DlgBottomSheetOtpConfirmBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogBottomSheetOtp extends BottomSheetDialogFragment {
    private DlgBottomSheetOtpConfirmBinding binding;
    /**
     * Holds only the newest sheet. A sheet from an earlier show that is still open is no longer
     * referenced here, so hideBottomSheet cannot dismiss it.
     */
    private BottomSheetDialog dialog;
    /**
     * Read when a tap happens, so taps on any sheet from this instance go to the listener from the
     * latest show.
     */
    private OtpCallback dialogButtonCallback;

    /**
     * Each tap calls one method and the sheet stays open, so the implementation chooses when to
     * call hideBottomSheet.
     */
    public interface OtpCallback {
        void onClickSms();

        void onClickWhatsApp();
    }

    /**
     * Does nothing before the first show; otherwise it dismisses the last sheet built.
     */
    public final void hideBottomSheet() {
        AppCompatDialog appCompatDialog = this.dialog;
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
        }
    }

    /**
     * All three parameters must be non-null. phoneNumber is displayed exactly as passed, so any
     * formatting is up to the caller.
     */
    public final void show(Context context, OtpCallback listener, String phoneNumber) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        DlgBottomSheetOtpConfirmBinding inflate = DlgBottomSheetOtpConfirmBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        DlgBottomSheetOtpConfirmBinding dlgBottomSheetOtpConfirmBinding = null;
        // The listener is stored before any view is wired, so it is set before a click can arrive.
        this.dialogButtonCallback = listener;
        DlgBottomSheetOtpConfirmBinding dlgBottomSheetOtpConfirmBinding2 = this.binding;
        if (dlgBottomSheetOtpConfirmBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dlgBottomSheetOtpConfirmBinding2 = null;
        }
        // The WhatsApp button maps to onClickWhatsApp through show$lambda$0.
        dlgBottomSheetOtpConfirmBinding2.btnSendWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogBottomSheetOtp.show$lambda$0(DialogBottomSheetOtp.this, view);
            }
        });
        DlgBottomSheetOtpConfirmBinding dlgBottomSheetOtpConfirmBinding3 = this.binding;
        if (dlgBottomSheetOtpConfirmBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dlgBottomSheetOtpConfirmBinding3 = null;
        }
        dlgBottomSheetOtpConfirmBinding3.tvPhoneNumber.setText(phoneNumber);
        DlgBottomSheetOtpConfirmBinding dlgBottomSheetOtpConfirmBinding4 = this.binding;
        if (dlgBottomSheetOtpConfirmBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dlgBottomSheetOtpConfirmBinding4 = null;
        }
        // The SMS choice is a text view that this listener makes clickable; it maps to onClickSms
        // through show$lambda$1.
        dlgBottomSheetOtpConfirmBinding4.tvSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogBottomSheetOtp.show$lambda$1(DialogBottomSheetOtp.this, view);
            }
        });
        DlgBottomSheetOtpConfirmBinding dlgBottomSheetOtpConfirmBinding5 = this.binding;
        if (dlgBottomSheetOtpConfirmBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            dlgBottomSheetOtpConfirmBinding = dlgBottomSheetOtpConfirmBinding5;
        }
        ConstraintLayout root = dlgBottomSheetOtpConfirmBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        createAndShowDialog(context, root);
    }

    /**
     * Fetches the listener from the field on each tap and calls onClickWhatsApp.
     */
    private static final void show$lambda$0(DialogBottomSheetOtp this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OtpCallback otpCallback = this$0.dialogButtonCallback;
        if (otpCallback != null) {
            otpCallback.onClickWhatsApp();
        }
    }

    /**
     * Works like the WhatsApp handler but calls onClickSms.
     */
    private static final void show$lambda$1(DialogBottomSheetOtp this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OtpCallback otpCallback = this$0.dialogButtonCallback;
        if (otpCallback != null) {
            otpCallback.onClickSms();
        }
    }

    /**
     * Uses the same construction as the back sheet: no title (Window.FEATURE_NO_TITLE is 1),
     * sizing to the content, and state 3, BottomSheetBehavior.STATE_EXPANDED, so the sheet opens
     * fully.
     */
    private final void createAndShowDialog(Context context, View view) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.requestWindowFeature(1);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getBehavior().setFitToContents(true);
        bottomSheetDialog.getBehavior().setState(3);
        this.dialog = bottomSheetDialog;
        Intrinsics.checkNotNull(bottomSheetDialog);
        // Taps outside do not close the sheet; the back key still can, because cancelable keeps
        // its default.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
    }
}
