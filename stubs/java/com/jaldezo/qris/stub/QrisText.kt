/*
 * Stand-in part: QRIS text (EMV merchant-presented QR) as the payment backend reads and writes it,
 * for BackendStub, which stands for the payment server that can't be had here. Parses the
 * tag-length-value text a scanner posts (merchant, amount, tip, transfer account, CRC) and builds
 * such texts for the stand-in's own QR codes and for tests.
 */
package com.jaldezo.qris.stub

/** One parsed QRIS text. [tags] holds the top-level values; [templates] the parsed 26..51 and 62. */
class QrisText(val tags: Map<String, String>, val templates: Map<String, Map<String, String>>) {
    val isDynamic get() = tags["01"] == "12"
    val amount: Double? get() = tags["54"]?.toDoubleOrNull()
    val merchantName get() = tags["59"].orEmpty()
    val merchantCity get() = tags["60"].orEmpty()
    val postalCode get() = tags["61"].orEmpty()
    val countryCode get() = tags["58"].orEmpty()
    val categoryCode get() = tags["52"].orEmpty()

    /** Tag 55: 01 = the payer types a tip, 02 = fixed tip in 56, 03 = percentage in 57. */
    val tipType: String get() = when (tags["55"]) {
        "01" -> "ANY"; "02" -> "FIXED"; "03" -> "PERCENTAGE"; else -> "NONE"
    }
    val tipFixed get() = tags["56"]?.toDoubleOrNull() ?: 0.0
    val tipPercent get() = tags["57"]?.toDoubleOrNull() ?: 0.0

    /** The first merchant account template (26..45) or the national one (51). */
    private val account: Map<String, String>
        get() = (26..45).map { it.toString() }.firstNotNullOfOrNull { templates[it] } ?: templates["51"] ?: emptyMap()
    val guid get() = account["00"].orEmpty()
    val mpan get() = account["01"].orEmpty()
    val merchantId get() = account["02"] ?: templates["51"]?.get("02").orEmpty()
    val nns get() = mpan.take(8)

    /** A transfer QR carries a template whose GUID ends in ".TRANSFER"; 01 = bank code, 02 = account. */
    val isTransfer get() = guid.endsWith(".TRANSFER")
    val acquirerName: String
        get() = guid.split('.').getOrNull(2)?.uppercase() ?: "QRIS"

    companion object {
        const val ON_US_GUID = "ID.CO.JALDEZO.TRANSFER"

        /** Null when the text is not TLV, lacks the mandatory tags, or its CRC (tag 63) is wrong. */
        fun parse(text: String): QrisText? {
            val tags = tlv(text.trim()) ?: return null
            val crc = tags["63"] ?: return null
            val body = text.trim().substringBeforeLast("6304")
            if (!crc16(body + "6304").equals(crc, true)) return null
            if (tags["00"] != "01" || tags["59"].isNullOrBlank()) return null
            val templates = tags.filterKeys { k -> k.toInt() in 26..51 || k == "62" }
                .mapValues { tlv(it.value) ?: emptyMap() }
            return QrisText(tags, templates)
        }

        private fun tlv(s: String): Map<String, String>? {
            val out = LinkedHashMap<String, String>()
            var i = 0
            while (i < s.length) {
                if (i + 4 > s.length) return null
                val tag = s.substring(i, i + 2)
                val len = s.substring(i + 2, i + 4).toIntOrNull() ?: return null
                if (!tag.all(Char::isDigit) || i + 4 + len > s.length) return null
                out[tag] = s.substring(i + 4, i + 4 + len)
                i += 4 + len
            }
            return out
        }

        private fun f(tag: String, value: String) = tag + value.length.toString().padStart(2, '0') + value

        /** CRC-16/CCITT-FALSE as QRIS uses for tag 63, upper-case hex. */
        fun crc16(s: String): String {
            var crc = 0xFFFF
            for (b in s.toByteArray(Charsets.UTF_8)) {
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
                crc = crc and 0xFFFF
            }
            return crc.toString(16).uppercase().padStart(4, '0')
        }

        private fun fmt(v: Double) = if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()

        /**
         * A merchant QR: static when [amount] is null, dynamic otherwise. [tipType] is NONE, ANY,
         * FIXED (with [tipValue] rupiah) or PERCENTAGE (with [tipValue] percent).
         */
        fun merchant(
            name: String, city: String, mpan: String = "9360001110000000019", merchantId: String = "ID1020000000019",
            amount: Double? = null, tipType: String = "NONE", tipValue: Double = 0.0, mcc: String = "5812",
            postalCode: String = "12190", guid: String = "ID.CO.QRIS.WWW", billNumber: String? = null,
        ): String {
            val sb = StringBuilder(f("00", "01")).append(f("01", if (amount == null) "11" else "12"))
            sb.append(f("26", f("00", guid) + f("01", mpan) + f("02", merchantId) + f("03", "UMI")))
            sb.append(f("51", f("00", "ID.CO.QRIS.WWW") + f("02", merchantId) + f("03", "UMI")))
            sb.append(f("52", mcc)).append(f("53", "360"))
            amount?.let { sb.append(f("54", fmt(it))) }
            when (tipType) {
                "ANY" -> sb.append(f("55", "01"))
                "FIXED" -> sb.append(f("55", "02")).append(f("56", fmt(tipValue)))
                "PERCENTAGE" -> sb.append(f("55", "03")).append(f("57", fmt(tipValue)))
            }
            sb.append(f("58", "ID")).append(f("59", name.take(25))).append(f("60", city.take(15))).append(f("61", postalCode))
            billNumber?.let { sb.append(f("62", f("01", it))) }
            sb.append("6304")
            return sb.append(crc16(sb.toString())).toString()
        }

        /** A receive-money QR of account [account] at bank [bankCode]; [guid] decides on-us or another bank. */
        fun transfer(
            name: String, city: String, account: String, amount: Double? = null,
            bankCode: String = "JALDIDJA", guid: String = ON_US_GUID, postalCode: String = "12190", reference: String? = null,
        ): String {
            val sb = StringBuilder(f("00", "01")).append(f("01", if (amount == null) "11" else "12"))
            sb.append(f("40", f("00", guid) + f("01", bankCode) + f("02", account)))
            sb.append(f("52", "4829")).append(f("53", "360"))
            amount?.let { sb.append(f("54", fmt(it))) }
            sb.append(f("58", "ID")).append(f("59", name.take(25))).append(f("60", city.take(15))).append(f("61", postalCode))
            reference?.let { sb.append(f("62", f("05", it))) }
            sb.append("6304")
            return sb.append(crc16(sb.toString())).toString()
        }
    }
}
