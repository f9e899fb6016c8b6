/*
 * Tests the Kredivo paylater view models without screens, on one KredivoService built from the
 * Kredivo and confirmation clients against BackendStub. payAndFinishCheckout runs the whole path:
 * an inquiry, the tenor list, the PIN transaction that returns the checkout URL, a backend
 * settlement, and the web view model's check of the binding URL. The tests cover a cancelled
 * checkout, a BALANCE cashback voucher and a wrong PIN. Each step waits through awaitState for the
 * state that the call publishes, and the result is cast to the expected state type.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.client.ConfirmationClient
import com.jaldezo.qris.sdk.internal.data.client.KredivoClient
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.data.service.KredivoService
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.awaitState
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.inquire
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.retrofit
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState
import com.jaldezo.qris.sdk.internal.ui.kredivoTenor.viewstate.KredivoTenorState
import com.jaldezo.qris.sdk.internal.ui.kredivoWebview.KredivoWebviewVm
import com.jaldezo.qris.stub.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** Paylater: a checkout cancelled on the page ends in a failed transaction; a cashback voucher; a wrong PIN. */
@RunWith(RobolectricTestRunner::class)
class KredivoPaylaterTest {
    private lateinit var stub: BackendStub
    private lateinit var retrofit: Retrofit
    private lateinit var service: KredivoService

    @Before
    fun setUp() {
        stub = BackendStub.start()
        retrofit = retrofit()
        service = KredivoService(retrofit.create(KredivoClient::class.java), retrofit.create(ConfirmationClient::class.java))
    }

    @After
    fun tearDown() = stub.stop()

    /** Pays 150.000 over 3 months up to the checkout page; [settle] is what the page does there. */
    private fun payAndFinishCheckout(settle: Boolean): TransactionDetailHistoryState {
        // inquire creates a 150,000 inquiry on the backend and returns its token and id, which the
        // PIN transaction needs.
        val (token, inquiryId) = inquire(retrofit, 150_000.0)
        val tenorVm = KredivoTenorVm(service)
        val tenors = awaitState(tenorVm.kredivoTenorViewState) {
            tenorVm.getTenor("KREDIVO", 150_000, "QRIS", "Warung Kopi Senja", "5812", "")
        } as KredivoTenorState.TenorSuccess
        // The first tenor in the list comes preselected.
        assertTrue(tenors.data.first().isSelected)

        val paid = awaitState(tenorVm.confirmationSharedFlow) {
            tenorVm.requestTransactionQris(BackendStub.PIN, token, null, inquiryId, 150_000.0, 0.0, PaymentMethodEnum.PAYLATER, "3")
        } as ConfirmationState.QrisKredivoTransactionSuccess
        val trx = stub.transactions().single()
        // The checkout URL is the backend's base URL plus the checkout path, carrying the new
        // transaction's id.
        assertEquals(stub.baseUrl + "web/kredivo/checkout?trx=${trx.id}", paid.paylaterUrl)
        assertEquals("3", trx.tenor)

        // settle decides the checkout's outcome on the backend. With false, the transaction ends
        // VOID, as the cancelled test checks.
        stub.settlePaylater(trx.id, settle)
        val webVm = KredivoWebviewVm(service)
        return awaitState(webVm.transactionDetailViewState) {
            // The web view model is handed the binding-webview URL with the transaction id, and
            // its result comes back as a TransactionDetailHistoryState.
            webVm.validateKredivoWebviewUrl(stub.baseUrl + "wallet.example/kredivo/binding-webview?trx=${trx.id}", token)
        }
    }

    @Test
    fun cancelledCheckoutEndsInAFailedTransaction() {
        val failed = payAndFinishCheckout(settle = false) as TransactionDetailHistoryState.FailedTransaction
        assertEquals("VOID", failed.status)
        // totalAmount is a string, and a voided paylater transaction reports "0".
        assertEquals("0", failed.transactionHistoryResult.totalAmount)
    }

    @Test
    fun aCashbackVoucherStillSendsTheKredivoPayment() {
        val (token, inquiryId) = inquire(retrofit, 150_000.0)
        val vm = KredivoTenorVm(service)
        // A BALANCE voucher worth 3,000 must not turn the paylater request into a different
        // payment.
        val cashback = ApplyVoucherViewData(
            1, "CASHBACK3RB", BenefitType.BALANCE, "Cashback saldo Rp3.000", "", "", 3_000.0, "", "", "",
            imageThumbnail = "", paymentMethodInfo = emptyList()
        )
        val state = awaitState(vm.confirmationSharedFlow) {
            vm.requestTransactionQris(BackendStub.PIN, token, cashback, inquiryId, 150_000.0, 0.0, PaymentMethodEnum.PAYLATER, "3")
        }
        assertTrue(state is ConfirmationState.QrisKredivoTransactionSuccess)
        assertEquals("3", stub.transactions().single().tenor)
    }

    @Test
    fun wrongPinKeepsThePinDialogWithItsError() {
        val (token, inquiryId) = inquire(retrofit, 150_000.0)
        val vm = KredivoTenorVm(service)
        val error = awaitState(vm.confirmationSharedFlow) {
            // A wrong PIN is refused whatever the tenor; here the tenor is "1".
            vm.requestTransactionQris("000000", token, null, inquiryId, 150_000.0, 0.0, PaymentMethodEnum.PAYLATER, "1")
        }
        assertEquals(ConfirmationState.ErrorPinNotMatch("PIN yang kamu masukkan salah"), error)
    }
}
