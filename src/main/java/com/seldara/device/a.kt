package com.seldara.device

/**
 * The threats that the native engine reports (DeviceKit imports this as Threat): each has the code
 * that the native side passes to dispatch and the bit it sets in the native state words. p and q
 * are the tamper threats that DeviceKit reads from state B.
 */
enum class a(private val code: Int, private val bit: Int) {
    p(1, 0), q(2, 1);

    /** The bit of this threat in the native state words. */
    fun f(): Int = bit

    companion object b {
        /** Every threat, in declaration order. */
        fun g(): List<com.seldara.device.a> = entries

        /** The threat for a native code; a code that names none is an error of the native side. */
        fun a(code: Int): com.seldara.device.a = entries.first { it.code == code }
    }
}
