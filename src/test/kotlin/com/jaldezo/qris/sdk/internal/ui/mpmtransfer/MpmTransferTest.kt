package com.jaldezo.qris.sdk.internal.ui.mpmtransfer

import com.jaldezo.qris.sdk.internal.data.client.MpmTransferClient
import com.jaldezo.qris.sdk.internal.data.service.MpmTransferService
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.awaitState
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.retrofit
import com.jaldezo.qris.sdk.internal.ui.mpmtransfer.viewstate.MpmTransferViewState.GenerateQrSuccess
import com.jaldezo.qris.stub.BackendStub
import com.jaldezo.qris.stub.QrisText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MPM transfer: my receive QR from the stand-in, regenerated with the amount I set. */
@RunWith(RobolectricTestRunner::class)
class MpmTransferTest {
    private lateinit var stub: BackendStub
    private lateinit var vm: MpmTransferVm

    @Before
    fun setUp() {
        stub = BackendStub.start()
        vm = MpmTransferVm(MpmTransferService(retrofit().create(MpmTransferClient::class.java)))
    }

    @After
    fun tearDown() = stub.stop()

    private fun generate(amount: Long) =
        awaitState(vm.getGenerateQrState()) { vm.generateQr(amount) } as GenerateQrSuccess

    @Test
    fun settingAnAmountRegeneratesTheQrWithThatAmount() {
        val open = generate(0)
        assertEquals(stub.user(BackendStub.TOKEN).name, open.data.beneficiary!!.beneficiaryName)
        assertNull(QrisText.parse(open.data.qrContent!!)!!.amount)

        val withAmount = generate(75_000)
        assertEquals(75_000.0, QrisText.parse(withAmount.data.qrContent!!)!!.amount!!, 0.0)
    }
}
