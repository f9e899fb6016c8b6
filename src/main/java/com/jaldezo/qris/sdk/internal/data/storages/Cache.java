/*
 * Persists a fixed set of values in the SharedPreferences instance passed to the constructor, with
 * one typed getter and one setter per key. Every key is the name() of a KeyName constant, so that
 * enum is the full list of stored entries. String getters turn a missing or null entry into an
 * empty string, the payment method getter falls back to BALANCE, and the boolean flag falls back
 * to false. Each setter opens its own editor and calls apply(), which updates memory at once and
 * disk in the background, so a read right after a set sees the new value.
 */
package com.jaldezo.qris.sdk.internal.data.storages;

import android.content.SharedPreferences;

import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntriesKt;

public final class Cache {
    /**
     * Backing store shared by every accessor; the class keeps no copies, so each getter reads the
     * current stored value.
     */
    private final SharedPreferences sharedPref;

    public Cache(SharedPreferences sharedPref) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.sharedPref = sharedPref;
    }

    public final String getDeviceId() {
        // The empty-string default covers an absent key, and the null check below makes sure
        // callers never receive null.
        String string = this.sharedPref.getString(KeyName.DeviceId.name(), "");
        return string == null ? "" : string;
    }

    public final String getFcmId() {
        String string = this.sharedPref.getString(KeyName.FcmId.name(), "");
        return string == null ? "" : string;
    }

    public final String getLatitude() {
        String string = this.sharedPref.getString(KeyName.Latitude.name(), "");
        return string == null ? "" : string;
    }

    public final String getLongitude() {
        String string = this.sharedPref.getString(KeyName.Longitude.name(), "");
        return string == null ? "" : string;
    }

    public final String getPhoneNumber() {
        String string = this.sharedPref.getString(KeyName.PhoneNumber.name(), "");
        return string == null ? "" : string;
    }

    public final String getQrisCode() {
        String string = this.sharedPref.getString(KeyName.qrisCode.name(), "");
        return string == null ? "" : string;
    }

    public final boolean getQrisTapOnboarded() {
        return this.sharedPref.getBoolean(KeyName.qrisTapOnboarded.name(), false);
    }

    public final PaymentMethodEnum getSelectedPaymentMethodCode() {
        // The stored text is the constant name written by setSelectedPaymentMethodCode; an absent
        // key yields BALANCE.
        String string = this.sharedPref.getString(KeyName.selectedPaymentMethodCode.name(), PaymentMethodEnum.BALANCE.name());
        if (string == null) {
            string = PaymentMethodEnum.BALANCE.name();
        }
        // valueOf throws IllegalArgumentException if the stored text matches no constant, for
        // example after a constant is renamed.
        return PaymentMethodEnum.valueOf(string);
    }

    public final String getSelectedPaymentMethodFundIdentifier() {
        String string = this.sharedPref.getString(KeyName.selectedPaymentMethodFundIdentifier.name(), "");
        return string == null ? "" : string;
    }

    public final void setDeviceId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // apply() writes asynchronously and reports no failure; each setter uses a separate edit,
        // so two setter calls are two independent writes.
        this.sharedPref.edit().putString(KeyName.DeviceId.name(), value).apply();
    }

    public final void setFcmId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.sharedPref.edit().putString(KeyName.FcmId.name(), value).apply();
    }

    public final void setLatitude(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.sharedPref.edit().putString(KeyName.Latitude.name(), value).apply();
    }

    public final void setLongitude(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.sharedPref.edit().putString(KeyName.Longitude.name(), value).apply();
    }

    public final void setPhoneNumber(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.sharedPref.edit().putString(KeyName.PhoneNumber.name(), value).apply();
    }

    public final void setQrisCode(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.sharedPref.edit().putString(KeyName.qrisCode.name(), value).apply();
    }

    public final void setQrisTapOnboarded(boolean value) {
        this.sharedPref.edit().putBoolean(KeyName.qrisTapOnboarded.name(), value).apply();
    }

    public final void setSelectedPaymentMethodCode(PaymentMethodEnum value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.sharedPref.edit().putString(KeyName.selectedPaymentMethodCode.name(), value.name()).apply();
    }

    public final void setSelectedPaymentMethodFundIdentifier(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.sharedPref.edit().putString(KeyName.selectedPaymentMethodFundIdentifier.name(), value).apply();
    }


    /**
     * Constant names are the literal preference keys, so renaming one leaves earlier data stored
     * under the old key unread.
     */
    public enum KeyName {
        DeviceId,
        FcmId,
        Latitude,
        Longitude,
        PhoneNumber,
        qrisTapOnboarded,
        selectedPaymentMethodCode,
        selectedPaymentMethodFundIdentifier,
        qrisCode;

        public static EnumEntries<KeyName> getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
