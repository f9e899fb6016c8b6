/*
 * Drives the card-emulation service through Robolectric, with the QR placed in the "qrTap" extra
 * of its start intent, and checks the two-byte status word that ends each answer. A SELECT must
 * come first. Reads then return the QR in pieces, and their data parts joined give back the QR's
 * bytes. A later SELECT rewinds to the first byte. Commands the service does not match are
 * answered with status 00 00.
 */
package com.jaldezo.qris.sdk

import android.content.Intent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** QRIS Tap: a reader gets the QR handed to the card-emulation service back in chunks. */
@RunWith(RobolectricTestRunner::class)
class MyHostApduServiceTest {
    /**
     * A SELECT-by-name command: its fifth byte, 7, counts the identifier bytes that follow it.
     */
    private val select = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 0x07, 0xA0.toByte(), 0, 0, 0x06, 0x02, 0x10, 0x10)
    /**
     * read1 and read2 differ only in their third byte. read1 fetches the first chunk and read2
     * fetches each later chunk.
     */
    private val read1 = byteArrayOf(0x00, 0xB2.toByte(), 0x01, 0x00)
    private val read2 = byteArrayOf(0x00, 0xB2.toByte(), 0x02, 0x00)

    private fun service(qr: String): MyHostApduService =
        Robolectric.buildService(MyHostApduService::class.java, Intent().putExtra("qrTap", qr))
            .create().startCommand(0, 1).get()

    /**
     * Masking with 0xFF turns the signed bytes into 0–255, so they can be compared with literals
     * such as 0x90.
     */
    private fun sw(response: ByteArray) = response.takeLast(2).map { it.toInt() and 0xFF }
    private fun data(response: ByteArray) = response.copyOfRange(0, response.size - 2)

    @Test
    fun readerGetsAQrLongerThan256BytesInChunks() {
        // The QR is 14 + 586 = 600 bytes. The first status, 61 FF, says at least 255 bytes remain.
        // The second, 61 58, says 88 remain after two reads. The third read returns those 88 bytes
        // and ends with 90 00.
        val qr = "00020101021226" + "7".repeat(586)
        val service = service(qr)

        assertEquals(listOf(0x90, 0x00), sw(service.processCommandApdu(select, null)!!))
        val first = service.processCommandApdu(read1, null)!!
        assertEquals(listOf(0x61, 0xFF), sw(first))
        val second = service.processCommandApdu(read2, null)!!
        assertEquals(listOf(0x61, 88), sw(second))
        val third = service.processCommandApdu(read2, null)!!
        assertEquals(listOf(0x90, 0x00), sw(third))
        assertArrayEquals(qr.toByteArray(), data(first) + data(second) + data(third))

        // A new SELECT starts the QR again from its first byte.
        service.processCommandApdu(select, null)
        assertArrayEquals(data(first), data(service.processCommandApdu(read1, null)!!))
    }

    @Test
    fun unknownCommandsAnswerTheInvalidStatus() {
        // Three malformed commands each get 00 00: one with a different first byte, a READ whose
        // fourth byte is nonzero, and a single-byte command.
        val service = service("000201")
        assertEquals(listOf(0x00, 0x00), sw(service.processCommandApdu(byteArrayOf(0x80.toByte(), 0xA4.toByte(), 0x04, 0x00), null)!!))
        assertEquals(listOf(0x00, 0x00), sw(service.processCommandApdu(byteArrayOf(0x00, 0xB2.toByte(), 0x01, 0x01), null)!!))
        assertEquals(listOf(0x00, 0x00), sw(service.processCommandApdu(byteArrayOf(0x00), null)!!))
    }
}
