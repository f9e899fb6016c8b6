/*
 * Runs checkStatus against BackendStub with a listener that records only checkStatusTransaction
 * results. The first test makes a real transaction: it generates a CPM QR through a client built
 * with the SDK's ConnectionModule, has the stub pay it, and then checks the delivered result field
 * by field. It also checks that the SDK drops its stored context afterwards. The second test asks
 * about an id the stub does not know and expects exactly one error log and no delivery.
 */
package com.jaldezo.qris.sdk

import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.configuration.ConnectionModule
import com.jaldezo.qris.sdk.internal.data.client.CpmClient
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.request.CpmType
import com.jaldezo.qris.sdk.internal.data.models.request.QrFeature
import com.jaldezo.qris.sdk.internal.data.models.request.QrisCpmRequest
import com.jaldezo.qris.sdk.internal.data.service.CpmService
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.stub.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** checkStatus(activity, paymentUid) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class JaldeZoQrisCheckStatusTest {
    private lateinit var stub: BackendStub
    private lateinit var activity: AppCompatActivity
    /**
     * Filled only by checkStatusTransaction; the listener's other callbacks do nothing.
     */
    private val delivered = mutableListOf<TransactionHistoryResult>()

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
            override fun checkStatusTransaction(result: TransactionHistoryResult) { delivered += result }
        }
        // Initialised before each test with the stub's tokens, so getInstance works in both tests.
        JaldeZoQris.Companion.initialize(
            QRConfiguration.Builder(authToken = BackendStub.TOKEN, sdkToken = BackendStub.SDK_TOKEN, isSnap = false)
                .setEventListener(listener)
                .build()
        )
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = stub.stop()

    /**
     * Idles the main looper in 5 ms steps until done holds or ten seconds pass; at the deadline it
     * returns silently, leaving the failure to the assertions that follow.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun deliversTheTransactionWithItsFieldsMapped() {
        // A merchant charges Rp25.000 on the user's "show my QR" code, which makes a transaction.
        val app = ApplicationProvider.getApplicationContext<Context>()
        // A throwaway preferences file backs the Cache, and the Retrofit client is built the way
        // ConnectionModule builds it for the SDK.
        val cpm = CpmService(ConnectionModule(Cache(app.getSharedPreferences("t", 0)), app).provideRetrofit().create(CpmClient::class.java))
        val qr = runBlocking { cpm.generateQrisCpm(QrisCpmRequest(CpmType.GENERATE, BackendStub.PIN, QrFeature.CPM)) }.body()!!
        // The !! makes the test fail at once if the stub returns no transaction for the QR
        // content.
        val trx = stub.payCpm(qr.qrContent!!, 25_000.0)!!

        JaldeZoQris.Companion.getInstance().checkStatus(activity, trx.id.toString())
        idleUntil { delivered.isNotEmpty() }

        // transactionAt is blanked in the copy on the next line and only checked to be non-empty;
        // totalAmount is expected as the Double's plain text, while amount goes through
        // BackendStub.money.
        val expected = TransactionHistoryResult(
            transactionId = trx.id.toString(), transactionAt = "", status = "SUCCESS",
            transactionNumber = trx.number, referenceNumber = trx.reconcileCode, merchantName = "Toko Maju Jaya",
            merchantCity = "Jakarta", discount = "-", amount = BackendStub.money(25_000.0), totalAmount = "25000.0",
            merchantId = trx.mpan,
        )
        assertEquals(expected, delivered.single().copy(transactionAt = ""))
        assertTrue(delivered.single().transactionAt.isNotEmpty())
        // With no outcome pending, the SDK lets go of the host activity once the check is done.
        idleUntil { InternalJaldeZoQris.configuration.context == null }
        assertNull(InternalJaldeZoQris.configuration.context)
    }

    @Test
    fun anUnknownIdIsLoggedAndNothingIsDelivered() {
        JaldeZoQris.Companion.getInstance().checkStatus(activity, "424242")
        // A lambda, so each call re-reads the log for error entries under the JaldeZoQris tag.
        val errors = { ShadowLog.getLogsForTag("JaldeZoQris").filter { it.type == Log.ERROR } }
        idleUntil { errors().isNotEmpty() }

        // Exactly one error, and delivered stays empty because checkStatusTransaction was never
        // called.
        assertEquals(1, errors().size)
        assertTrue(delivered.isEmpty())
    }
}
