/*
 * Under Robolectric, checks DeviceKit with its native library absent: every query gives its empty,
 * zero or false value, and the listener hears nothing. It also reaches the private static dispatch
 * by reflection to check that a numeric code is looked up as a threat and handed, with its detail
 * text, to the listener given to start.
 */
package com.seldara.device

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeviceKitTest {

    @Test
    fun withTheNativeLibraryAbsentEveryCallAnswersUnavailable() {
        val seen = mutableListOf<a>()
        DeviceKit.start(object : DeviceKit.ThreatListener {
            override fun onThreat(threat: a, detail: String) { seen += threat }
        })
        DeviceKit.bootstrap()
        DeviceKit.collectDeviceInfo(ApplicationProvider.getApplicationContext())
        ShadowLooper.idleMainLooper()
        assertFalse(DeviceKit.isAvailable())
        assertFalse(DeviceKit.isRunning())
        assertTrue(DeviceKit.detectedStatus().isEmpty())
        assertTrue(DeviceKit.tamperStatus().isEmpty())
        assertFalse(DeviceKit.isTampered())
        assertEquals(0L, DeviceKit.expiresAt())
        assertEquals("", DeviceKit.version())
        assertNull(DeviceKit.deviceInfo())
        assertFalse(DeviceKit.isNativeLive())
        assertTrue(seen.isEmpty())
    }

    @Test
    fun dispatchLooksTheThreatUpByItsCode() {
        val seen = mutableListOf<Pair<a, String>>()
        // With this off, the listener is expected to be called on the calling thread, so the
        // result is checked at once without idling the looper.
        DeviceKit.deliverOnMainThread = false
        DeviceKit.start(object : DeviceKit.ThreatListener {
            override fun onThreat(threat: a, detail: String) { seen += threat to detail }
        })
        val dispatch = DeviceKit::class.java.getDeclaredMethod("dispatch", Int::class.java, String::class.java)
        dispatch.isAccessible = true
        // Passing null as the receiver works only because dispatch is static; code 2 is expected
        // to arrive at the listener as a.q.
        dispatch.invoke(null, 2, "hooked")
        assertEquals(listOf(a.q to "hooked"), seen)
    }
}
