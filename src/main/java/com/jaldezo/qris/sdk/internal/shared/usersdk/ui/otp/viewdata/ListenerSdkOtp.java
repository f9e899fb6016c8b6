/*
 * Provides overridable OTP-flow callbacks that can travel inside a Parcel. The parceled form
 * carries no data, so an object read back through CREATOR is always a plain ListenerSdkOtp whose
 * callbacks only log.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener with no state of its own; the default callbacks only log under the "JaldeZo" tag.
 */
public class ListenerSdkOtp implements Parcelable {
    public static final Parcelable.Creator<ListenerSdkOtp> CREATOR = new ListenerSdkOtp.Creator();

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes a fixed marker int; createFromParcel reads exactly one int back, so both sides
        // must change together.
        out.writeInt(1);
    }

    public void onOpen() {
        Log.d("JaldeZo", "onOpen");
    }

    public void onResend() {
        Log.d("JaldeZo", "onResend");
    }

    public void onBackPressed() {
        Log.d("JaldeZo", "onBackPressed");
    }

    public void onOtpSubmitted() {
        Log.d("JaldeZo", "onOtpSubmitted");
    }

    public void onError(Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Log.d("JaldeZo", "onError");
    }

    /**
     * This default ignores timeout; data must be non-null or the check throws.
     */
    public void onSuccess(Object data, long timeout) {
        Intrinsics.checkNotNullParameter(data, "data");
        Log.d("JaldeZo", "onSuccess");
    }

    public void onUnAuthorized() {
        Log.d("JaldeZo", "onUnAuthorized");
    }

    public static final class Creator implements Parcelable.Creator<ListenerSdkOtp> {
        @Override
        public final ListenerSdkOtp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The value is discarded; reading it keeps the parcel position in step with
            // writeToParcel.
            parcel.readInt();
            return new ListenerSdkOtp();
        }

        @Override
        public final ListenerSdkOtp[] newArray(int size) {
            return new ListenerSdkOtp[size];
        }
    }
}
