/*
 * Exercises DrataRaModule and DevicePingWorker under Robolectric. Each test gets a newly
 * initialised WorkManager on real thread pools and a local HTTP server. The server's /ping handler
 * records the API key header and the JSON data field, then answers with a status the test can set.
 * One test registers the periodic ping through the module and reads the stored work spec back. The
 * other runs the worker directly and checks its final state and what reached the server.
 */
package com.dratara

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import com.dratara.services.DevicePingWorker
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DrataRaModuleTest {

    /** What the JS side would get back from a method. */
    private class RecordingPromise : Promise {
        /**
         * Starts as "unset" so that resolve(null) shows up as null rather than as no call at all;
         * every reject overload overwrites it with a string starting "rejected".
         */
        var resolved: Any? = "unset"
        override fun resolve(value: Any?) { resolved = value }
        override fun reject(code: String?, message: String?) { resolved = "rejected $code" }
        override fun reject(code: String?, e: Throwable?) { resolved = "rejected $code" }
        override fun reject(code: String?, message: String?, e: Throwable?) { resolved = "rejected $code" }
        @Deprecated("") override fun reject(message: String?) { resolved = "rejected" }
        override fun reject(e: Throwable?) { resolved = "rejected" }
    }

    /**
     * Only hasKey, isNull and getString read the backing map; every other getter returns a fixed
     * default, getType always reports String and keySetIterator returns null.
     */
    private class MapOf(private val values: Map<String, String>) : ReadableMap {
        override fun hasKey(name: String) = values.containsKey(name)
        override fun isNull(name: String) = values[name] == null
        override fun getBoolean(name: String) = false
        override fun getDouble(name: String) = 0.0
        override fun getInt(name: String) = 0
        override fun getString(name: String): String? = values[name]
        override fun getArray(name: String): ReadableArray? = null
        override fun getMap(name: String): ReadableMap? = null
        override fun getType(name: String) = ReadableType.String
        override fun keySetIterator(): ReadableMapKeySetIterator? = null
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    // as the bridge does: the app's DrataRaPackage creates the module, found by its JS name
    private val module = DrataRaPackage().createNativeModules(ReactApplicationContext(context))
        .single { it.name == "DrataRa" } as DrataRaModule
    private lateinit var server: HttpServer
    /**
     * One entry per /ping request, with the header and the data field joined by a space: key "k"
     * with data "hello" gives "k hello".
     */
    private val received = mutableListOf<String>()
    /**
     * Status code the handler sends; a test may change it before later requests.
     */
    private var answer = 200

    @Before
    fun setUp() {
        // a new WorkManager over this test's application (Robolectric makes one per test)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // Clearing the static instance and the delegate first lets initialize run again, since
        // WorkManager refuses a second initialisation in one process.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newFixedThreadPool(2))
            .setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        // Port 0 has the system pick a free port, which pingUrl reads back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ping") { exchange ->
            received += exchange.requestHeaders.getFirst("x-api-key") + " " +
                org.json.JSONObject(exchange.requestBody.readBytes().decodeToString()).getString("data")
            exchange.sendResponseHeaders(answer, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private val pingUrl get() = "http://127.0.0.1:${server.address.port}/ping"

    @Test
    fun registerDevicePingWorkerEnqueuesPeriodicWorkPerTimeUnit() {
        val promise = RecordingPromise()
        // The map carries both ping values; with 2 as the fourth argument the test expects a
        // one-hour interval and only the background value as the worker's data.
        module.registerDevicePingWorker(MapOf(mapOf("background_manager_ping" to "bg", "network_manager_ping" to "net")), "key-1", pingUrl, 2, promise)
        // A null here, rather than "unset" or a rejection, means the module resolved the promise
        // with null.
        assertEquals(null, promise.resolved)
        val infos = WorkManager.getInstance(context).getWorkInfosByTag("DEVICE_PING_WORKER").get()
        assertEquals(1, infos.size)
        val dao = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        // The work spec is read from WorkManager's database on a separate thread and awaited with
        // get(), which keeps the query off the test thread.
        val spec = Executors.newSingleThreadExecutor().submit<WorkSpec> { dao.getWorkSpec(infos[0].id.toString()) }.get()
        assertEquals(TimeUnit.HOURS.toMillis(1), spec.intervalDuration)
        assertEquals("bg", spec.input.getString("data"))
        assertEquals(pingUrl, spec.input.getString("base_url"))
    }

    private fun runWorker(vararg input: Pair<String, String>): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(DevicePingWorker::class.java)
            .setInputData(Data.Builder().apply { input.forEach { putString(it.first, it.second) } }.build()).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request).result.get()
        // Polls up to 100 times with 50 ms sleeps, about five seconds; a run that is still
        // unfinished then returns its current state, for the assertion to reject.
        repeat(100) {
            val state = workManager.getWorkInfoById(request.id).get().state
            if (state.isFinished) return state
            // Runs whatever the worker posted to the main looper, which Robolectric otherwise
            // leaves queued.
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        return workManager.getWorkInfoById(request.id).get().state
    }

    @Test
    fun workerPostsThePingWithItsKeyAndFailsOnMissingInputOrErrorAnswer() {
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker("data" to "hello", "base_url" to pingUrl, "api_key" to "k"))
        assertEquals(listOf("k hello"), received)
        // Without api_key the worker fails before posting, so received still holds only one entry.
        assertEquals(WorkInfo.State.FAILED, runWorker("data" to "hello", "base_url" to pingUrl))
        answer = 500
        // With a 500 answer the post still reaches the server and adds the second entry, but the
        // worker ends FAILED.
        assertEquals(WorkInfo.State.FAILED, runWorker("data" to "hello", "base_url" to pingUrl, "api_key" to "k"))
        assertTrue(received.size == 2)
    }
}
