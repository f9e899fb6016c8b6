/*
 * Runs networkCall on a view model against an HttpServer on localhost, using the SDK's own
 * Retrofit setup, and records three things: the events published on EventBus, the errors given to
 * failureResponse, and whether successResponse ran. setUp starts the server first. It points the
 * base-URL system property at the server before ConnectionModule builds Retrofit, so requests go
 * there. onMain runs each call on the main dispatcher and idles Robolectric's paused main looper
 * until the call finishes. The tests cover an error body, a non-JSON body, a missing network, and
 * a scope cancelled mid-call.
 */
package com.jaldezo.qris.sdk.internal.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.configuration.ConnectionModule
import com.jaldezo.qris.sdk.internal.data.client.TransactionDetailClient
import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.data.service.TransactionDetailService
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.shared.util.EventBus
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * networkCall's error paths through the real Retrofit stack (ConnectionModule) against a tiny
 * local server that answers each transaction id with that number as HTTP status.
 */
@RunWith(RobolectricTestRunner::class)
class CoroutineExtensionTest {
    private lateinit var server: HttpServer
    private lateinit var service: TransactionDetailService
    /**
     * An empty anonymous ApViewModel gives networkCall a receiver with no screen behind it.
     */
    private val vm = object : ApViewModel() {}
    /**
     * The 401 body has the JSON error shape, with one detail holding one additionalData pair. The
     * 503 body is plain text that is not JSON.
     */
    private val bodies = mapOf(
        401 to """{"status":401,"message":"Token expired","details":[{"code":"BJJ-SESSION",""" +
            """"defaultMessage":"Sesi habis","additionalData":[{"key":"retryIn","value":"5"}]}]}""",
        503 to "Service Unavailable",
    )

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val code = exchange.requestURI.path.substringAfterLast('/').toInt()
            val body = bodies.getValue(code).toByteArray()
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The property is set before provideRetrofit runs and is cleared in tearDown, so it does
        // not carry over to later tests.
        System.setProperty("qris.baseUrl", "http://127.0.0.1:${server.address.port}/")
        val app = ApplicationProvider.getApplicationContext<Context>()
        // initialize runs before the context is assigned on its configuration.
        InternalJaldeZoQris.initialize(QRConfiguration.Builder(authToken = "auth", sdkToken = "sdk", isSnap = false).build())
        InternalJaldeZoQris.configuration.context = app
        val cache = Cache(app.getSharedPreferences("test", Context.MODE_PRIVATE))
        val retrofit = ConnectionModule(cache, app).provideRetrofit()
        service = TransactionDetailService(retrofit.create(TransactionDetailClient::class.java))
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("qris.baseUrl")
    }

    /** Runs [block] on the main dispatcher, idling the paused main looper until it is done. */
    private fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
        // MainScope starts the block on the main dispatcher. Robolectric runs that dispatcher's
        // tasks only when the main looper is idled. The loop therefore idles it every 5 ms until
        // the result completes or 10 seconds pass. The sleep gives the server's threads time to
        // answer.
        val result = MainScope().async(block = block)
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // await returns the block's value, or rethrows what the block threw.
        return runBlocking { result.await() }
    }

    /** Calls the transaction [id]; returns the published events, the errors and whether success ran. */
    private fun call(id: Int): Triple<List<Any>, List<ErrorResult>, Boolean> = onMain {
        val events = mutableListOf<Any>()
        val errors = mutableListOf<ErrorResult>()
        var succeeded = false
        // UNDISPATCHED runs the collector at once, up to its first suspension inside collect. It
        // is then already listening when networkCall publishes START_LOADING, instead of waiting
        // in the main queue.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { EventBus.events.collect { events += it } }
        vm.networkCall { service.getTransactionDetail("$id") }
            .successResponse { succeeded = true }
            .failureResponse { errors += it }
        // The collector is cancelled only once the chain has returned, after FINISHED_LOADING has
        // been recorded.
        collector.cancel()
        Triple(events, errors, succeeded)
    }

    @Test
    fun unauthorizedPublishesTheEventAndParsesTheErrorBody() {
        // A 401 both publishes UNAUTHORIZED between the loading events and reaches failureResponse
        // with the parsed body.
        val (events, errors, succeeded) = call(401)

        assertEquals(
            listOf(EventBus.Event.START_LOADING, EventBus.Event.UNAUTHORIZED, EventBus.Event.FINISHED_LOADING),
            events
        )
        assertEquals(false, succeeded)
        val error = errors.single()
        assertEquals(401, error.status)
        assertEquals("Token expired", error.message)
        // handleFailureResponse finds the detail with code BJJ-SESSION and returns its
        // defaultMessage. getAdditionalDataValue returns that detail's retryIn value, "5".
        assertEquals("Sesi habis", ErrorResult.handleFailureResponse(error, "BJJ-SESSION"))
        assertEquals("5", error.getAdditionalDataValue("BJJ-SESSION", "retryIn"))
    }

    @Test
    fun serverErrorPublishesInternalServerErrorAndKeepsAPlainBodyAsMessage() {
        val (events, errors, _) = call(503)

        assertTrue(EventBus.Event.INTERNAL_SERVER_ERROR in events)
        // A body that cannot be read as JSON becomes the whole message, alongside the HTTP status.
        assertEquals(ErrorResult(503, "Service Unavailable"), errors.single())
    }

    @Test
    fun withoutConnectionOnlyNoInternetIsPublishedAndNoHandlerRuns() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // A capabilities object with no capabilities makes the active network unusable for the
        // call.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())

        // Id 401 would publish UNAUTHORIZED if the request reached the server, so its absence from
        // the events shows that it did not.
        val (events, errors, succeeded) = call(401)

        assertEquals(
            listOf(EventBus.Event.START_LOADING, EventBus.Event.NO_INTERNET_CONNECTION, EventBus.Event.FINISHED_LOADING),
            events
        )
        assertTrue(errors.isEmpty())
        assertEquals(false, succeeded)
    }

    /** A call whose view model goes while it runs (its screen left) still ends the loading shown for it. */
    @Test
    fun aCallWhoseViewModelGoesStillFinishesTheLoading() {
        val gone = object : ApViewModel() {}
        val events = CopyOnWriteArrayList<Any>()
        // Unconfined appends each event on whichever thread emits it, without any looper idling.
        // CopyOnWriteArrayList lets that thread write while the test thread reads.
        val collector = MainScope().launch(Dispatchers.Unconfined) { EventBus.events.collect { events += it } }
        // awaitCancellation never returns, so the call can end only through cancellation of gone's
        // scope.
        gone.ioJob { gone.networkCall<Unit> { awaitCancellation() } }
        val deadline = System.currentTimeMillis() + 5_000
        // The test waits for START_LOADING, cancels the scope as leaving the screen would, and
        // then waits for a second event. Both waits share one 5-second deadline.
        while (events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(5)
        gone.viewModelScope.cancel()
        while (events.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(5)
        collector.cancel()

        assertEquals(listOf(EventBus.Event.START_LOADING, EventBus.Event.FINISHED_LOADING), events)
    }
}
