/*
 * Tests InstantTopupConfirmationWebVm directly, with an InstantTopUpService built on the Retrofit
 * client from UiStubSupport. A top-up is first started on the stub and answered with an error that
 * carries the id of the pending top-up. The user's monthly top-up total is then raised. The
 * message and call that the top-up page's fragment makes are replayed, and the vm must end in
 * ConfirmedError with the limit code.
 */
package com.jaldezo.qris.sdk.internal.ui.topup

import android.os.Looper
import com.jaldezo.qris.sdk.internal.data.client.InstantTopUpClient
import com.jaldezo.qris.sdk.internal.data.models.request.InitiateTopUpRequest
import com.jaldezo.qris.sdk.internal.data.models.request.InitiateTopUpType
import com.jaldezo.qris.sdk.internal.data.service.InstantTopUpService
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.awaitState
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.retrofit
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState
import com.jaldezo.qris.stub.BackendStub
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Instant top-up confirmed on the partner page while the monthly limit was reached meanwhile: the limit error. */
@RunWith(RobolectricTestRunner::class)
class InstantTopUpTest {
    private lateinit var stub: BackendStub
    private lateinit var service: InstantTopUpService
    private lateinit var vm: InstantTopupConfirmationWebVm

    @Before
    fun setUp() {
        stub = BackendStub.start()
        service = InstantTopUpService(retrofit().create(InstantTopUpClient::class.java))
        vm = InstantTopupConfirmationWebVm(service)
    }

    @After
    fun tearDown() = stub.stop()

    /** A top-up above the instant limit waits for the partner page: its initiateTopupId. */
    private fun initiateNeedingConfirmation(amount: Double): String {
        // The amount is sent as a whole number string, so 600 000.0 becomes "600000".
        // errorBody()!! fails if the stub accepted the top-up outright.
        val error = runBlocking {
            service.initiateTopUp(InitiateTopUpRequest(amount.toLong().toString(), InitiateTopUpType.INSTANT_TOPUP))
        }.errorBody()!!.string()
        // The id sits in details[0].additionalData, a list of key/value objects; first throws if
        // no entry has the key "initiateTopupId".
        val data = JSONObject(error).getJSONArray("details").getJSONObject(0).getJSONArray("additionalData")
        return (0 until data.length()).map { data.getJSONObject(it) }.first { it.getString("key") == "initiateTopupId" }.getString("value")
    }

    /** What the fragment does: the page's JsListener message, then continueInstantTopUp on its event. */
    private fun confirmOnPage(id: String): InstantTopUpState = awaitState(vm.instantTopUpSharedFlow) {
        // The message is the JSON object text wrapped once more as a JSON string literal, with its
        // quotes escaped, and it carries response code 20000100.
        vm.postMessage("\"{\\\"responseCode\\\":\\\"20000100\\\"}\"")
        // Idling lets any value posted to the vm's LiveData be delivered before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The page's message must mark the top-up as confirmed before continueInstantTopUp is
        // called.
        assertEquals(true, vm.liveTopUpConfirmed.value!!.content)
        vm.continueInstantTopUp(id)
    }

    @Test
    fun monthlyLimitReachedMeanwhileGivesTheLimitError() {
        val id = initiateNeedingConfirmation(600_000.0)
        // The monthly total is raised only after initiation, so the limit is reached between
        // starting and confirming the top-up (19 600 000 + 600 000 = 20 200 000).
        stub.user().monthlyTopUp = 19_600_000.0
        assertEquals(InstantTopUpState.ConfirmedError("BJJ-TOPUP-LIMIT-EXCEEDED"), confirmOnPage(id))
    }
}
