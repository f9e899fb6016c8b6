package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist

import com.jaldezo.qris.sdk.internal.data.client.ConfirmationClient
import com.jaldezo.qris.sdk.internal.data.client.InstantTopUpClient
import com.jaldezo.qris.sdk.internal.data.client.LoproClient
import com.jaldezo.qris.sdk.internal.data.client.PaymentMethodClient
import com.jaldezo.qris.sdk.internal.data.service.ConfirmationService
import com.jaldezo.qris.sdk.internal.data.service.InstantTopUpService
import com.jaldezo.qris.sdk.internal.data.service.LoproService
import com.jaldezo.qris.sdk.internal.data.service.PaymentMethodService
import com.jaldezo.qris.sdk.internal.enums.PaymentMethod
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.awaitState
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.retrofit
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.EligibleVoucherState
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.RedeemVoucherCodeState
import com.jaldezo.qris.sdk.internal.ui.confirmation.ConfirmationVm
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.UIConfirmationState
import com.jaldezo.qris.stub.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** Voucher list from the stand-in, the chosen voucher's discount on confirmation, promo codes. */
@RunWith(RobolectricTestRunner::class)
class ApplyVoucherTest {
    private val mpan = "9360001110000000019"
    private lateinit var stub: BackendStub
    private lateinit var retrofit: Retrofit
    private lateinit var vm: ApplyVoucherListVm

    @Before
    fun setUp() {
        stub = BackendStub.start()
        retrofit = retrofit()
        vm = ApplyVoucherListVm(LoproService(retrofit.create(LoproClient::class.java)))
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun selectedVoucherDiscountsTheConfirmationTotal() {
        val eligible = awaitState(vm.eligibleSharedFlow) {
            vm.getVoucher(mpan, 100_000, PaymentMethod.BALANCE)
        } as EligibleVoucherState.FetchSuccess
        assertEquals(listOf("DISKON10", "HEMAT5RB", "CASHBACK3"), eligible.data.map { it.couponCode })

        // What ConfirmationFragment does with the voucher that comes back under "voucherBundleKey".
        val voucher = eligible.data.single { it.couponCode == "HEMAT5RB" }
        val confirmation = ConfirmationVm(
            PaymentMethodService(retrofit.create(PaymentMethodClient::class.java)),
            ConfirmationService(retrofit.create(ConfirmationClient::class.java)),
            InstantTopUpService(retrofit.create(InstantTopUpClient::class.java)),
        )
        val total = awaitState(confirmation.uiConfirmationSharedFlow, { it is UIConfirmationState.CalculatedTotalAmount }) {
            confirmation.calculateTotalAmount(100_000.0, 0.0, 0.0, voucher.redemptionValue, voucher.benefitType)
        }
        assertEquals(UIConfirmationState.CalculatedTotalAmount(95_000.0), total)
    }

    @Test
    fun unknownPromoCodeShowsTheServerMessage() {
        val state = awaitState(vm.redeemVoucherCodeSharedFlow) {
            vm.checkVoucherRedeemCode("SALAHKODE", 100_000.0, PaymentMethod.BALANCE, mpan)
        } as RedeemVoucherCodeState.RedeemVoucherCodeInvalid
        assertEquals("Kode promo tidak ditemukan", state.data.message)
    }
}
