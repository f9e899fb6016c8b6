/*
 * Checks that the confirmation view model's total adds the tip and the admin fee to the amount,
 * and subtracts a voucher's value only when its benefit type is DISCOUNT. setUp repeats the SDK's
 * start by hand before it builds the view model: first the configuration with an empty listener,
 * then the context and the containers. record subscribes to the view model's shared flow before
 * any calculation runs. idleUntil then runs the main looper until the expected number of states
 * has been collected.
 */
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
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.UIConfirmationState
import com.jaldezo.qris.stub.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Confirmation view model: the total with tip, fee and a voucher of either benefit type. */
@RunWith(RobolectricTestRunner::class)
class ConfirmationVmTest {
    private lateinit var vm: ConfirmationVm
    /**
     * Dispatchers.Unconfined runs a launched coroutine at once on the calling thread, up to its
     * first suspension. So the collector in record is already subscribed when record returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() {
        // Every callback is empty, because the test reads only the view model's flow and never the
        // host callbacks.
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
        vm = CreateConfirmationVm()
    }

    /**
     * Returns a list that grows as the flow emits. A value emitted before this subscription is
     * missing unless the flow replays it, so this call must come before calculateTotalAmount.
     */
    private fun <T> record(flow: Flow<T>): MutableList<T> =
        mutableListOf<T>().also { list -> scope.launch { flow.collect { list += it } } }

    /**
     * Polls done for up to ten seconds of wall time, running the main looper's pending tasks and
     * sleeping 5 ms between checks. On timeout it returns without failing, and the assertion that
     * follows reports the problem.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun totalAddsTipAndFeeAndTakesOffOnlyADiscountVoucher() {
        val totals = record(vm.uiConfirmationSharedFlow)

        // The fragment's argument order: amount, tip, admin fee, voucher value, benefit type.
        vm.calculateTotalAmount(100_000.0, 2_000.0, 1_000.0, 5_000.0, BenefitType.DISCOUNT)
        // Waiting for exactly one state before the second call keeps the two results in the list
        // in call order.
        idleUntil { totals.size == 1 }
        vm.calculateTotalAmount(100_000.0, 2_000.0, 1_000.0, 5_000.0, BenefitType.BALANCE)
        idleUntil { totals.size == 2 }

        // DISCOUNT gives 100,000 + 2,000 + 1,000 − 5,000 = 98,000. BALANCE leaves the voucher out,
        // which gives 100,000 + 2,000 + 1,000 = 103,000.
        assertEquals(
            listOf(UIConfirmationState.CalculatedTotalAmount(98_000.0), UIConfirmationState.CalculatedTotalAmount(103_000.0)),
            totals
        )
    }
}
