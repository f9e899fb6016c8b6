/*
 * Stand-in for the second string-hiding class of DeviceKit (see f8a): it decodes nothing and
 * gives back no usable name.
 */
package unnamed

object nt6 {
    fun b(key: String, index: Int): String = key
}
