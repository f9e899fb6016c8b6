/*
 * Binds the views of the qrissdk_fragment_otp layout to typed public fields: an OTP pin input, SMS
 * and WhatsApp resend rows, error and countdown texts, and a custom toolbar. inflate creates the
 * tree, optionally adds it to a parent, and passes it to bind. bind looks up each of nineteen
 * child ids in a fixed order and builds the binding only when every lookup succeeds. Otherwise it
 * throws, naming the first id it could not find. The root is kept separately from the inner
 * layoutOtp container and is returned by getRoot.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind. Every field is set once in the constructor and never
 * reassigned, so a binding mirrors the tree it was built from.
 */
public final class QrissdkFragmentOtpBinding implements ViewBinding {
    public final PinEntryEditText etOtpInput;
    public final ImageView ivIlustrationOtp;
    public final ConstraintLayout layoutOtp;
    public final LinearLayoutCompat llErrorRuleOtpReached;
    public final LinearLayoutCompat llHaveNotReceivedTheCode;
    public final LinearLayoutCompat llResendWhatsapp;
    public final LinearLayoutCompat llSms;
    public final LinearLayoutCompat llWhatsapp;
    /**
     * This is the view handed to bind, kept private and exposed only through getRoot. It is a
     * different object from layoutOtp, which is a child found by id.
     */
    private final ConstraintLayout rootView;
    public final JaldezoSdkCompToolbarQr toolbar;
    public final TextView tvErrorOtpText;
    public final TextView tvHaveNotReceivedTheCodeSms;
    public final TextView tvHaveNotReceivedTheCodeWhatsapp;
    public final TextView tvOr;
    public final TextView tvOtpInputDesc;
    public final TextView tvOtpInputTitle;
    public final TextView tvResendOtpCountdownText;
    public final TextView tvResendOtpTextSms;
    public final TextView tvResendOtpTextWhatsapp;
    public final TextView tvTryAnotherWay;

    /**
     * Parameters are assigned to fields purely by position. Several share a type, so two swapped
     * TextView arguments in bind would still compile but wire the wrong views. The argument order
     * at the bind call must match this list.
     */
    private QrissdkFragmentOtpBinding(ConstraintLayout constraintLayout, PinEntryEditText pinEntryEditText, ImageView imageView, ConstraintLayout constraintLayout2, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, LinearLayoutCompat linearLayoutCompat4, LinearLayoutCompat linearLayoutCompat5, JaldezoSdkCompToolbarQr jaldezoSdkCompToolbarQr, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        this.rootView = constraintLayout;
        this.etOtpInput = pinEntryEditText;
        this.ivIlustrationOtp = imageView;
        this.layoutOtp = constraintLayout2;
        this.llErrorRuleOtpReached = linearLayoutCompat;
        this.llHaveNotReceivedTheCode = linearLayoutCompat2;
        this.llResendWhatsapp = linearLayoutCompat3;
        this.llSms = linearLayoutCompat4;
        this.llWhatsapp = linearLayoutCompat5;
        this.toolbar = jaldezoSdkCompToolbarQr;
        this.tvErrorOtpText = textView;
        this.tvHaveNotReceivedTheCodeSms = textView2;
        this.tvHaveNotReceivedTheCodeWhatsapp = textView3;
        this.tvOr = textView4;
        this.tvOtpInputDesc = textView5;
        this.tvOtpInputTitle = textView6;
        this.tvResendOtpCountdownText = textView7;
        this.tvResendOtpTextSms = textView8;
        this.tvResendOtpTextWhatsapp = textView9;
        this.tvTryAnotherWay = textView10;
    }

    public static QrissdkFragmentOtpBinding bind(View view) {
        // id always holds the id of the lookup in progress. Each step reassigns it before
        // searching, so when a lookup fails, id still names the missing view for the message at
        // the end.
        int id = R.id.et_otp_input;
        // findChildViewById returns null when no view with this id exists under view. If a view is
        // found but has another type, the cast throws ClassCastException instead of reaching the
        // missing-view message.
        PinEntryEditText pinEntryEditText = (PinEntryEditText) ViewBindings.findChildViewById(view, id);
        // Each check guards the next lookup, so the first null ends the chain. For example, if
        // et_otp_input is present but iv_ilustration_otp is absent, the search stops there with id
        // set to R.id.iv_ilustration_otp.
        if (pinEntryEditText != null) {
            id = R.id.iv_ilustration_otp;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.layoutOtp;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.ll_error_rule_otp_reached;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                    if (linearLayoutCompat != null) {
                        id = R.id.ll_have_not_received_the_code;
                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                        if (linearLayoutCompat2 != null) {
                            id = R.id.ll_resend_whatsapp;
                            LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                            if (linearLayoutCompat3 != null) {
                                id = R.id.ll_sms;
                                LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                if (linearLayoutCompat4 != null) {
                                    id = R.id.ll_whatsapp;
                                    LinearLayoutCompat linearLayoutCompat5 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                    if (linearLayoutCompat5 != null) {
                                        // The toolbar is looked up like the plain widgets but cast
                                        // to the SDK's own component class, so the layout must
                                        // declare that exact class or a subclass of it.
                                        id = R.id.toolbar;
                                        JaldezoSdkCompToolbarQr jaldezoSdkCompToolbarQr = (JaldezoSdkCompToolbarQr) ViewBindings.findChildViewById(view, id);
                                        if (jaldezoSdkCompToolbarQr != null) {
                                            id = R.id.tv_error_otp_text;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView != null) {
                                                id = R.id.tv_have_not_received_the_code_sms;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView2 != null) {
                                                    id = R.id.tv_have_not_received_the_code_whatsapp;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView3 != null) {
                                                        id = R.id.tv_or;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView4 != null) {
                                                            id = R.id.tv_otp_input_desc;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView5 != null) {
                                                                id = R.id.tv_otp_input_title;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView6 != null) {
                                                                    id = R.id.tv_resend_otp_countdown_text;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView7 != null) {
                                                                        id = R.id.tv_resend_otp_text_sms;
                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView8 != null) {
                                                                            id = R.id.tv_resend_otp_text_whatsapp;
                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView9 != null) {
                                                                                id = R.id.tv_try_another_way;
                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView10 != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null views. The root itself is cast to
                                                                                    // ConstraintLayout, so a layout whose top element is
                                                                                    // another type fails here with ClassCastException.
                                                                                    return new QrissdkFragmentOtpBinding((ConstraintLayout) view, pinEntryEditText, imageView, constraintLayout, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, linearLayoutCompat4, linearLayoutCompat5, jaldezoSdkCompToolbarQr, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup falls through to here. getResourceName turns the stored id into its
        // package:type/entry name, so a missing tv_or yields a message ending in id/tv_or rather
        // than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static QrissdkFragmentOtpBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the layout_* attributes on the root element are not turned into
        // LayoutParams. The returned root has none until a container adds it.
        return inflate(layoutInflater, null, false);
    }

    public static QrissdkFragmentOtpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build the root's
        // LayoutParams from that parent's type, while still returning the inflated root rather
        // than the parent.
        View inflate = layoutInflater.inflate(R.layout.qrissdk_fragment_otp, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, since addView is called on it
        // directly. The binding is built after the view is added, so the fields are the same
        // whether or not the view is attached.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The return type is narrowed from the interface's View to ConstraintLayout, so callers get
     * layout-specific methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
