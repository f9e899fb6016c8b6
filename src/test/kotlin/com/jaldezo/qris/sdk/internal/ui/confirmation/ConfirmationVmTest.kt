package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.QrisTransactionListener
import com.jaldezo.qris.sdk.internal.containers.ClientContainer
import com.jaldezo.qris.sdk.internal.containers.CommonContainer
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.containers.ServiceContainer
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.PaymentMethodState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.UIConfirmationState
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.TransactionDetailVm
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewstate.TransactionDetailState
import com.jaldezo.qris.stub.BackendStub
import com.jaldezo.qris.stub.QrisText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Confirmation view model against the backend stand-in: a dynamic QR paid by balance, wrong PIN, short balance, total. */
@RunWith(RobolectricTestRunner::class)
class ConfirmationVmTest {
    private lateinit var stub: BackendStub
    private lateinit var vm: ConfirmationVm
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() {
        stub = BackendStub.start()
        val listener = object : QrisTransactionListener {
            override fun onTransactionComplete() {}
            override fun onTransactionFailed() {}
            override fun onTransactionCanceled() {}
            override fun onTransactionForbidden() {}
            override fun onTransactionProcessing() {}
            override fun onShowTransactionHistory() {}
            override fun onCompleteTransactionHistory(result: TransactionHistoryResult) {}
            override fun checkStatusTransaction(result: TransactionHistoryResult) {}
        }
        InternalJaldeZoQris.initialize(
            QRConfiguration.Builder(authToken = BackendStub.TOKEN, sdkToken = BackendStub.SDK_TOKEN, isSnap = false)
                .setEventListener(listener)
                .build()
        )
        // What start() does before opening the screens: the configuration's context and the containers.
        val app = ApplicationProvider.getApplicationContext<Context>()
        InternalJaldeZoQris.configuration.context = app
        Container.initialize(CommonContainer(app), ServiceContainer(), ClientContainer())
        vm = ConfirmationFragmentViewModel2Lambda1()
    }

    @After
    fun tearDown() = stub.stop()

    private fun <T> record(flow: Flow<T>): MutableList<T> =
        mutableListOf<T>().also { list -> scope.launch { flow.collect { list += it } } }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The scanner's inquiry of a dynamic Rp50.000 QR: the token and inquiry id confirmation works with. */
    private fun inquiry() = runBlocking {
        Container.serviceContainer.scannerService.inquiry(QrisText.merchant("Toko Maju", "Jakarta", amount = 50_000.0))
    }.body()!!

    private fun pay(pin: String, token: String, inquiryId: Int) =
        vm.requestTransactionQris(pin, token, null, inquiryId, 50_000.0, 0.0, 0.0, PaymentMethodEnum.BALANCE, null)

    @Test
    fun balancePaymentOfADynamicQrReachesTheTransactionDetail() {
        val qr = inquiry()
        val balance = record(vm.paymentMethodSharedFlow)
        val confirmation = record(vm.confirmationSharedFlow)
        val history = record(vm.transactionDetailViewState)

        vm.requestBalance(50_000.0)
        idleUntil { balance.isNotEmpty() }
        assertEquals(PaymentMethodState.BalanceSuccessSufficient(1_000_000.0), balance.single())

        pay(BackendStub.PIN, qr.transactionToken, qr.id)
        idleUntil { confirmation.isNotEmpty() }
        assertTrue(confirmation.single() is ConfirmationState.QrisTransactionSuccess)
        assertEquals(950_000.0, stub.balance(), 0.0)

        // What the fragment does on success: fetch the detail, then open the result and detail screens.
        vm.getTransactionDetail(qr.transactionToken)
        idleUntil { history.isNotEmpty() }
        val success = history.single() as TransactionDetailHistoryState.SuccessTransaction
        assertEquals("Toko Maju", success.transactionHistoryResult.merchantName)

        val detailVm = TransactionDetailVm(Container.serviceContainer.transactionDetailService)
        val detail = record(detailVm.paymentAmountSharedFlow)
        detailVm.getTransactionQrDetail(success.transactionId, success.transactionHistoryResult.merchantName)
        idleUntil { detail.isNotEmpty() }
        val shown = detail.single() as TransactionDetailState.TransactionDetailSuccess
        assertEquals(50_000.0, shown.headerViewData.amount, 0.0)
        assertEquals("Toko Maju", shown.headerViewData.title.substringAfter(" - "))
    }

    @Test
    fun wrongPinIsReportedAndNothingIsCharged() {
        val qr = inquiry()
        val confirmation = record(vm.confirmationSharedFlow)

        pay("000000", qr.transactionToken, qr.id)
        idleUntil { confirmation.isNotEmpty() }

        assertEquals(ConfirmationState.ErrorPinNotMatch("PIN yang kamu masukkan salah"), confirmation.single())
        assertEquals(1_000_000.0, stub.balance(), 0.0)
    }

    @Test
    fun insufficientBalanceIsFlaggedAndThePaymentRefused() {
        stub.setBalance(10_000.0)
        val qr = inquiry()
        val balance = record(vm.paymentMethodSharedFlow)
        val confirmation = record(vm.confirmationSharedFlow)

        vm.requestBalance(50_000.0)
        idleUntil { balance.isNotEmpty() }
        assertEquals(PaymentMethodState.BalanceSuccessNotSufficient(10_000.0), balance.single())
        assertEquals(40_000.0, vm.calculateTopUpAmount(50_000.0, 10_000.0), 0.0)

        pay(BackendStub.PIN, qr.transactionToken, qr.id)
        idleUntil { confirmation.isNotEmpty() }
        // The fragment answers this state with the error sheet whose button reports onInsufficientBalance.
        assertTrue(confirmation.single() is ConfirmationState.ErrorConfirmation)
        assertEquals(10_000.0, stub.balance(), 0.0)
    }

    @Test
    fun totalAddsTipAndFeeAndTakesOffOnlyADiscountVoucher() {
        val totals = record(vm.uiConfirmationSharedFlow)

        // The fragment's argument order: amount, tip, admin fee, voucher value, benefit type.
        vm.calculateTotalAmount(100_000.0, 2_000.0, 1_000.0, 5_000.0, BenefitType.DISCOUNT)
        idleUntil { totals.size == 1 }
        vm.calculateTotalAmount(100_000.0, 2_000.0, 1_000.0, 5_000.0, BenefitType.BALANCE)
        idleUntil { totals.size == 2 }

        assertEquals(
            listOf(UIConfirmationState.CalculatedTotalAmount(98_000.0), UIConfirmationState.CalculatedTotalAmount(103_000.0)),
            totals
        )
    }
}
