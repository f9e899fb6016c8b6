package com.jaldezo.qris.sdk.internal.helpers;

import com.jaldezo.qris.sdk.internal.data.models.response.Beneficiary;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class MpmTransferAdminFeeHelper {

    public static final MpmTransferAdminFeeHelper INSTANCE = new MpmTransferAdminFeeHelper();

    private static final String JALDEZO_ACQUIRER = "JALDEZO";
    private static final double ADMIN_FEE_HIGH = 2500.0;
    private static final double ADMIN_FEE_LOW = 2000.0;
    private static final double ADMIN_FEE_THRESHOLD = 100000.0;

    private MpmTransferAdminFeeHelper() {}

    /**
     * JALDEZO beneficiaries pay no fee. Everyone else, including a null beneficiary, pays 2000 up
     * to and including 100000, and 2500 above. For example, 100000.0 costs 2000 and 100000.01
     * costs 2500.
     */
    public final double calculate(@Nullable Beneficiary beneficiary, double amount) {
        if (Intrinsics.areEqual(beneficiary != null ? beneficiary.getAcquirerName() : null, JALDEZO_ACQUIRER)) {
            return 0.0;
        }

        return amount <= ADMIN_FEE_THRESHOLD ? ADMIN_FEE_LOW : ADMIN_FEE_HIGH;
    }
}
