/*
 * Connects app code to a native threat-detection library that is loaded once when the object is
 * first touched. The native side calls back into dispatch, which either records a liveness ping
 * and echoes it back or forwards a threat to the registered listener. Status queries read two
 * native bit masks and turn set bits into threat values. Device info is collected once on a daemon
 * thread from Java-side readings, passed through native code and cached, so start and bootstrap
 * can be called independently of collection.
 */
package com.seldara.device

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaDrm
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import com.seldara.device.a as Threat
import org.json.JSONObject
import unnamed.f8a
import unnamed.nt6
import java.security.MessageDigest
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Facade over the native library: threat callbacks, tamper state and a one-shot
 * device info snapshot.
 */
object DeviceKit {
    private const val TAG = ""
    /**
     * Reserved code that native code uses for liveness pings; dispatch handles it before any
     * threat lookup, so it never reaches the listener.
     */
    private const val LIVENESS_PING_CODE = 1000

    /**
     * Only these threats are checked against native state B; bits for any other threat in that
     * mask are ignored.
     */
    private val TAMPER_THREATS: List<Threat> = listOf(Threat.p, Threat.q)

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards nativeInit so that repeated start calls initialize the native engine only once.
     */
    private val started = AtomicBoolean(false)
    /**
     * Set before the collection thread runs and never cleared, so at most one collection is ever
     * attempted per process.
     */
    private val deviceInfoCollected = AtomicBoolean(false)

    @Volatile
    private var nativeAvailable: Boolean = false

    /** Whether threat callbacks are posted to the main thread instead of the calling thread. */
    @JvmStatic
    @Volatile
    var deliverOnMainThread: Boolean = true

    @Volatile
    private var listener: ThreatListener? = null

    /**
     * Volatile so that the map written by the background thread is visible to deviceInfo callers
     * on other threads.
     */
    @Volatile
    private var deviceInfoCache: Map<String, String>? = null

    /**
     * Zero means no ping has arrived yet; other values are elapsedRealtime readings, which keep
     * counting through deep sleep.
     */
    @Volatile
    private var lastLivenessAt: Long = 0L

    init {
        // Only UnsatisfiedLinkError is caught; on that path every external call below is skipped
        // through the nativeAvailable checks, which would otherwise throw.
        nativeAvailable = try {
            System.loadLibrary(`f8a`.`b`(5, ""))
            true
        } catch (e: UnsatisfiedLinkError) {
            Log.w(`f8a`.`b`(1081, ""), `f8a`.`b`(4, ""), e)
            false
        }
    }

    /**
     * Asks the native side to initialize itself; does nothing when the library
     * failed to load.
     */
    @JvmStatic
    fun bootstrap() {
        if (!nativeAvailable) return
        nativeEnsure()
    }

    /**
     * Registers [listener] and starts the native engine once.
     * Results arrive through [ThreatListener] asynchronously.
     */
    @JvmStatic
    fun start(listener: ThreatListener) {
        // The listener is replaced on every call, even when the library is missing or the engine
        // is already running, so a later call redirects callbacks.
        this.listener = listener
        if (!nativeAvailable) return
        if (started.compareAndSet(false, true)) {
            nativeInit()
        }
    }

    /**
     * One-shot device info collection on a background thread.
     */
    @JvmStatic
    fun collectDeviceInfo(context: Context) {
        collectDeviceInfoInternal(context, null)
    }

    /** One-shot collection with an async callback on the main thread. */
    @JvmStatic
    fun collectDeviceInfo(context: Context, callback: DeviceInfoCallback) {
        collectDeviceInfoInternal(context, callback)
    }

    /** Returns the latest cached device info snapshot, or null if not collected yet. */
    @JvmStatic
    fun deviceInfo(): Map<String, String>? = deviceInfoCache

    /** Threats whose bits are set in native state A. */
    @JvmStatic
    fun detectedStatus(): Set<Threat> {
        if (!nativeAvailable) return emptySet()
        val bits = nativeStateA()
        val out = LinkedHashSet<Threat>()
        for (t in Threat.g()) {
            val bit = t.`f`()
            // The 0..31 check keeps out indices that an Int shift would wrap. For example, with
            // bits = 5 (binary 101), index 2 gives (5 ushr 2) and 1 = 1, so the threat is added,
            // while index 1 gives 0.
            if (bit in 0..31 && (bits ushr t.`f`()) and 1 == 1) {
                out.add(t)
            }
        }
        return out
    }

    /** Tamper threats whose bits are set in native state B. */
    @JvmStatic
    fun tamperStatus(): Set<Threat> {
        if (!nativeAvailable) return emptySet()
        val bits = nativeStateB()
        val out = LinkedHashSet<Threat>()
        for (t in TAMPER_THREATS) {
            // This uses the same shift-and-mask test as detectedStatus, but on state B and only
            // over TAMPER_THREATS.
            if ((bits ushr t.`f`()) and 1 == 1) {
                out.add(t)
            }
        }
        return out
    }

    /** Convenience: true if any tamper bit is set. */
    @JvmStatic
    fun isTampered(): Boolean = tamperStatus().isNotEmpty()

    /** Expiry reported by the native side, or 0 when the library is unavailable. */
    @JvmStatic
    fun expiresAt(): Long {
        if (!nativeAvailable) return 0L
        return nativeExpiry()
    }

    /**
     * Returns an empty string rather than null when the library is not loaded.
     */
    @JvmStatic
    fun version(): String = if (nativeAvailable) nativeVer() else ""

    /** True when the native library loaded. */
    @JvmStatic
    fun isAvailable(): Boolean = nativeAvailable

    /** True once [start] has initialized the native engine. */
    @JvmStatic
    fun isRunning(): Boolean = started.get()

    /** True when the library is loaded and the native side reports itself alive. */
    @JvmStatic
    fun isActive(): Boolean = nativeAvailable && nativeAlive()

    /** Milliseconds since the last liveness ping from native code, or null if none arrived. */
    @JvmStatic
    fun lastLivenessAgeMs(): Long? {
        if (lastLivenessAt == 0L) return null
        // For example, a ping at 50_000 ms and a call at 62_000 ms give 12_000, which isNativeLive
        // accepts under its 20_000 default.
        return SystemClock.elapsedRealtime() - lastLivenessAt
    }

    /** Active + pinged within [maxAgeMs]. */
    @JvmStatic
    fun isNativeLive(maxAgeMs: Long = 20_000L): Boolean {
        if (!isActive()) return false
        val age = lastLivenessAgeMs() ?: return false
        return age <= maxAgeMs
    }

    /**
     * Runs on the main thread or on the native calling thread, depending on the value of
     * deliverOnMainThread at dispatch time.
     */
    interface ThreatListener {
        fun onThreat(threat: Threat, detail: String)
    }

    interface DeviceInfoCallback {
        fun onDeviceInfo(info: Map<String, String>)
    }

    /**
     * These are bound from the library loaded in init, and every public entry point checks
     * nativeAvailable before reaching them.
     */
    @JvmStatic
    private external fun nativeInit()
    @JvmStatic
    private external fun nativeEnsure()
    @JvmStatic
    private external fun nativeStateA(): Int
    @JvmStatic
    private external fun nativeStateB(): Int
    @JvmStatic
    private external fun nativeExpiry(): Long
    @JvmStatic
    private external fun nativePing(id: Long, mixed: Long)
    @JvmStatic
    private external fun nativeAlive(): Boolean
    @JvmStatic
    private external fun nativeVer(): String
    @JvmStatic
    private external fun nativeCollect(kotlinJson: String, keysPacked: String): String

    // Called from native code.
    @JvmStatic
    private fun dispatch(code: Int, detail: String) {
        // The timestamp is updated even when detail is not a number; in that case no echo is sent
        // back.
        if (code == LIVENESS_PING_CODE) {
            lastLivenessAt = SystemClock.elapsedRealtime()
            val id = detail.toLongOrNull() ?: return
            nativePing(id, mix(id))
            return
        }
        val threat = Threat.b.a(code)
        // The listener is read once into a local variable, so a concurrent start cannot swap it
        // mid-call. With no listener, the threat is dropped, not queued.
        val l = listener ?: return
        if (deliverOnMainThread) {
            mainHandler.post { l.onThreat(threat, detail) }
        } else {
            l.onThreat(threat, detail)
        }
    }

    // Scrambles the ping id before it is echoed back to native code.
    private fun mix(id: Long): Long {
        // The result is sent back together with the raw id through nativePing, so the native side
        // presumably applies the same steps to check the reply.
        var x = id xor 0x9E3779B97F4A7C15UL.toLong()
        x *= -4658895280553007687L
        x = x xor (x ushr 31)
        return x
    }

    /**
     * Collects the Java-side signals once on a daemon thread, hands them to the
     * native side and caches the flattened result.
     */
    private fun collectDeviceInfoInternal(context: Context, callback: DeviceInfoCallback?) {
        if (!nativeAvailable) return
        // Checking the cache first lets later callers get the stored map without a new thread. A
        // call made while the first collection is still running finds no cache and a set flag, so
        // it returns without invoking its callback.
        deviceInfoCache?.let { cached ->
            if (callback != null) mainHandler.post { callback.onDeviceInfo(cached) }
            return
        }
        if (!deviceInfoCollected.compareAndSet(false, true)) return
        val appCtx = context.applicationContext
        val work = Runnable {
            try {
                val signals = collectJavaSignals(appCtx)
                val kotlinJson = JSONObject(signals as Map<*, *>).toString()
                // The three signal values are joined with no separator, and a missing key
                // contributes an empty string.
                val keysPacked = listOf(`nt6`.`b`("", 96), `nt6`.`b`("", 4), `nt6`.`b`("", 57))
                    .joinToString("") { signals[it].orEmpty() }
                val raw = nativeCollect(kotlinJson, keysPacked)
                val info = flattenDeviceInfo(raw)
                deviceInfoCache = info
                if (callback != null) {
                    mainHandler.post { callback.onDeviceInfo(info) }
                }
            } catch (t: Throwable) {
                // A failure is only logged; because the flag stays set, later calls neither retry
                // nor invoke their callbacks, and the cache stays null.
                Log.w(`nt6`.`b`("", -8), `nt6`.`b`("", -21), t)
            }
        }
        val thread = Thread(work, `nt6`.`b`("", 5))
        // Being a daemon thread, it does not keep the process alive if collection hangs.
        thread.isDaemon = true
        thread.start()
    }

    /**
     * Reads device signals on the Java side; a reader that fails or returns null
     * yields an empty value.
     */
    private fun collectJavaSignals(context: Context): LinkedHashMap<String, String> {
        val out = LinkedHashMap<String, String>()
        // Each reader is isolated, so one exception or null result stores an empty value under its
        // key without stopping the other reads.
        fun put(key: String, read: () -> String?) {
            out[key] = try {
                read().orEmpty()
            } catch (_: Throwable) {
                ""
            }
        }
        put(`f8a`.`b`(56, "")) {
            Settings.Secure.getString(context.contentResolver, `nt6`.`b`("", 3))
        }
        put(`f8a`.`b`(143, "")) {
            val md = MediaDrm(UUID.fromString(`nt6`.`b`("", 77)))
            try {
                hex(md.getPropertyByteArray(`nt6`.`b`("", 174)))
            } finally {
                // The MediaDrm object is freed in finally even when the property read throws.
                // close exists from API 28 onward; release is the older call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) md.close() else md.release()
            }
        }
        put(`f8a`.`b`(119, "")) {
            // getInstallSourceInfo exists from API 30 onward; older devices use the deprecated
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        }
        put(`f8a`.`b`(79, "")) { signatureSha256(context) }
        put(`f8a`.`b`(3, "")) {
            Settings.Global.getInt(context.contentResolver, `nt6`.`b`("", 1221), 0).toString()
        }
        put(`f8a`.`b`(115, "")) {
            Settings.Global.getInt(context.contentResolver, `nt6`.`b`("", 6), 0).toString()
        }
        put(`f8a`.`b`(94, "")) {
            val sm = context.getSystemService(`nt6`.`b`("", 11)) as SensorManager
            sm.getSensorList(Sensor.TYPE_ALL).size.toString()
        }
        put(`f8a`.`b`(-12, "")) {
            // Passing a null receiver returns the current sticky broadcast for that action without
            // leaving a receiver registered. Each extra falls back to -1 or empty when no such
            // broadcast exists.
            val sticky = context.registerReceiver(null, IntentFilter(`nt6`.`b`("", 265)))
            val firstExtra = sticky?.getIntExtra(`nt6`.`b`("", 135), -1) ?: -1
            val secondExtra = sticky?.getIntExtra(`nt6`.`b`("", 21), -1) ?: -1
            val textExtra = sticky?.getStringExtra(`nt6`.`b`("", 32)).orEmpty()
            "" + firstExtra + "" + secondExtra + "" + textExtra
        }
        put(`f8a`.`b`(4, "")) {
            val dm = Resources.getSystem().displayMetrics
            // Resources.getSystem gives the system display metrics without depending on the passed
            // context's configuration.
            dm.widthPixels.toString() + "" + dm.heightPixels.toString() + "" + dm.densityDpi.toString()
        }
        put(`f8a`.`b`(17, "")) { Locale.getDefault().toString() }
        put(`f8a`.`b`(725, "")) { TimeZone.getDefault().id }
        put(`f8a`.`b`(43, "")) { System.getProperty(`nt6`.`b`("", 189)) }
        return out
    }

    private fun flattenDeviceInfo(raw: String): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        try {
            val root = JSONObject(raw)
            // An empty value is skipped, so the map holds that entry only when native code
            // supplied one.
            root.optString(`f8a`.`b`(-10, "")).takeIf { it.isNotEmpty() }?.let {
                map[`f8a`.`b`(2501, "")] = it
            }
            // The buckets are merged in order, so a key present in both takes the second bucket's
            // value. Nested values are stored as their JSON text.
            for (bucket in listOf(`f8a`.`b`(2623, ""), `f8a`.`b`(29, ""))) {
                val inner = root.optJSONObject(bucket) ?: continue
                val keys = inner.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    map[k] = inner.get(k).toString()
                }
            }
        } catch (t: Throwable) {
            // On a parse error, the entries copied before the failure are still returned.
            Log.w(`f8a`.`b`(-36, ""), `f8a`.`b`(30, ""), t)
        }
        return map
    }

    private fun signatureSha256(context: Context): String {
        val pm = context.packageManager
        val pkg = context.packageName
        val sig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only the first signer is hashed. An empty string results when no signing data is
            // returned, so the digest is never computed on null.
            val info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            info?.apkContentsSigners?.firstOrNull()?.toByteArray()
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()?.toByteArray()
        } ?: return ""
        val digest = MessageDigest.getInstance(`f8a`.`b`(-78, "")).digest(sig)
        return hex(digest)
    }

    private fun hex(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking with 0xff turns negative bytes into 0..255 before each byte is formatted
            // with the pattern.
            sb.append(`nt6`.`b`("", 57).`format`(b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
