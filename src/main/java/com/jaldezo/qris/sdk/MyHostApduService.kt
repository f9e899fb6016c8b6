/*
 * Serves a UTF-8 string to an NFC reader through host card emulation, at most 256 bytes per read
 * command. onStartCommand loads the string from the "qrTap" extra and rewinds offset. The reader
 * then sends SELECT, which rewinds offset again, and READ commands, which sendChunk answers from
 * the shared qrBytes and offset. Both fields are volatile because the start intent and the APDU
 * callbacks both write them.
 */
package com.jaldezo.qris.sdk

import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.util.Log
import kotlin.math.min

class MyHostApduService : HostApduService() {

    companion object {
        private const val TAG = "MyHostApduService"
        /**
         * Largest payload per response, so 600 bytes go out as 256, 256 and 88.
         */
        private const val PART_SIZE = 256
    }

    @Volatile
    private var qrBytes: ByteArray = ByteArray(0)

    /**
     * Index of the next unsent byte. SELECT, a new intent and deactivation all reset it to 0.
     */
    @Volatile
    private var offset: Int = 0

    private fun status(sw1: Int, sw2: Int): ByteArray =
        byteArrayOf(sw1.toByte(), sw2.toByte())

    private fun invalid(): ByteArray = status(0x00, 0x00)

    /**
     * Returns the next chunk plus a status word, then advances offset. With 600 bytes, the first
     * call gives 256 bytes and 61 FF (344 left, capped at 255). The second gives 256 bytes and 61
     * 58 (88 left). The third gives 88 bytes and 90 00, and any later call gives 90 00 alone.
     */
    private fun sendChunk(): ByteArray {
        val remainingInitial = qrBytes.size - offset

        if (remainingInitial <= 0) {
            return status(0x90, 0x00)
        }

        val chunkSize = min(PART_SIZE, remainingInitial)
        val chunk = qrBytes.copyOfRange(offset, offset + chunkSize)

        offset += chunkSize

        val remainingAfter = qrBytes.size - offset

        Log.d(TAG, "chunkSize=$chunkSize remaining=$remainingAfter")

        return if (remainingAfter > 0) {
            chunk + byteArrayOf(0x61, min(remainingAfter, 255).toByte())
        } else {
            chunk + byteArrayOf(0x90.toByte(), 0x00)
        }
    }

    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray? {

        if (commandApdu == null || commandApdu.size < 4)
            return invalid()

        Log.d(
            TAG,
            "Received APDU=${
                commandApdu.joinToString(" ") { "%02X".format(it) }
            }"
        )

        val cla = commandApdu[0]
        val ins = commandApdu[1]
        val p1 = commandApdu[2]
        val p2 = commandApdu[3]

        if (cla != 0x00.toByte()) {
            Log.e(TAG, "INVALID CLA")
            return invalid()
        }

        return when {
            ins == 0xA4.toByte() -> {

                if (p1 == 0x04.toByte() && p2 == 0x00.toByte()) {
                    offset = 0
                    Log.d(TAG, "SELECT VALID -> 9000")
                    status(0x90, 0x00)
                } else {
                    Log.e(TAG, "SELECT INVALID P1/P2")
                    invalid()
                }
            }

            // P1 01 and 02 both advance the same offset, so the part returned depends on how many
            // reads came before, not on P1.
            ins == 0xB2.toByte() && p1 == 0x01.toByte() -> {

                if (p2 == 0x00.toByte()) {
                    Log.d(TAG, "READ PART1 VALID")
                    sendChunk()
                } else {
                    Log.e(TAG, "READ PART1 INVALID P2")
                    invalid()
                }
            }

            ins == 0xB2.toByte() && p1 == 0x02.toByte() -> {

                if (p2 == 0x00.toByte()) {
                    Log.d(TAG, "READ PART2 VALID")
                    sendChunk()
                } else {
                    Log.e(TAG, "READ PART2 INVALID P2")
                    invalid()
                }
            }

            else -> {
                Log.e(TAG, "INVALID INS/P1")
                invalid()
            }
        }
    }

    /**
     * A missing intent or extra loads an empty array, so reads answer only 90 00.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val qrTap = intent?.getStringExtra("qrTap") ?: ""
        qrBytes = qrTap.toByteArray(Charsets.UTF_8)
        offset = 0
        Log.d(TAG, "QR loaded totalBytes=${qrBytes.size}")
        return START_NOT_STICKY
    }

    override fun onDeactivated(reason: Int) {
        Log.d(TAG, "Deactivated reason=$reason")
        offset = 0
        stopSelf()
    }
}
