/*
 * Stand-in for the string-hiding class that DeviceKit reads its library, tag, key and format names
 * through. The real one decodes hidden text; this one decodes nothing and gives back no usable
 * name, so System.loadLibrary fails and DeviceKit takes the path it has for an absent library.
 */
package unnamed

object f8a {
    fun b(index: Int, key: String): String = key
}
