/*
 * Tests the CPM view model without any screen. It is built straight from services on the
 * retrofit() client and talks to BackendStub. generate and status each wait for the one state that
 * a call publishes and cast it to the success type. A QR pushed past its lifetime on the backend
 * clock reads as expired, and renewal returns a distinct pending QR. A wrong PIN yields the
 * PIN-mismatch state with the backend's message.
 */
package com.jaldezo.qris.sdk.internal.ui.cpm

import com.jaldezo.qris.sdk.internal.data.client.CpmClient
import com.jaldezo.qris.sdk.internal.data.client.PaymentMethodClient
import com.jaldezo.qris.sdk.internal.data.client.TransactionDetailClient
import com.jaldezo.qris.sdk.internal.data.models.request.CpmType
import com.jaldezo.qris.sdk.internal.data.service.CpmService
import com.jaldezo.qris.sdk.internal.data.service.PaymentMethodService
import com.jaldezo.qris.sdk.internal.data.service.TransactionDetailService
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.awaitState
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.retrofit
import com.jaldezo.qris.sdk.internal.ui.cpm.viewstate.QrisCpmCheckStatusViewState.CheckStatusSuccess
import com.jaldezo.qris.sdk.internal.ui.cpm.viewstate.QrisCpmViewState
import com.jaldezo.qris.stub.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** CPM "show my QR": an expired QR's status and its renewal; a wrong PIN. */
@RunWith(RobolectricTestRunner::class)
class QrisCpmTest {
    private lateinit var stub: BackendStub
    private lateinit var vm: QrisCpmVm

    @Before
    fun setUp() {
        stub = BackendStub.start()
        val retrofit = retrofit()
        vm = QrisCpmVm(
            PaymentMethodService(retrofit.create(PaymentMethodClient::class.java)),
            CpmService(retrofit.create(CpmClient::class.java)),
            TransactionDetailService(retrofit.create(TransactionDetailClient::class.java))
        )
    }

    @After
    fun tearDown() = stub.stop()

    /**
     * If the state is not PinAuthSuccess, the cast throws and the test fails.
     */
    private fun generate(type: CpmType) = awaitState(vm.generateQrSharedFlow) {
        vm.generateQris(BackendStub.PIN, type)
    } as QrisCpmViewState.PinAuthSuccess

    private fun status(id: Long) = awaitState(vm.checkStatusSharedFlow) { vm.checkStatus(id) } as CheckStatusSuccess

    @Test
    fun expiredQrCannotBePaidAndRenewGivesANewOne() {
        val old = generate(CpmType.GENERATE)
        // One second past BackendStub.CPM_SECONDS puts the QR beyond its lifetime on the backend's
        // clock.
        stub.advanceTime(BackendStub.CPM_SECONDS + 1)
        assertEquals("EXPIRED", status(old.id).status)

        val renewed = generate(CpmType.RENEW)
        // A renewal must create a new record with its own content, not reissue the old one.
        assertNotEquals(old.id, renewed.id)
        assertNotEquals(old.qrContent, renewed.qrContent)
        assertEquals("PENDING", status(renewed.id).status)
    }

    @Test
    fun wrongPinKeepsThePinDialogWithItsMessage() {
        // "000000" is the PIN that this test treats as wrong, and the state must carry the
        // backend's message unchanged.
        val wrong = awaitState(vm.generateQrSharedFlow) { vm.generateQris("000000", CpmType.GENERATE) }
        assertEquals(QrisCpmViewState.ErrorPinNotMatch("PIN yang kamu masukkan salah"), wrong)
    }
}
