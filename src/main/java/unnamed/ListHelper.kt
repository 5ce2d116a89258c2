package unnamed

/** List access from the end. */
object ListHelper {
    /** The n-th element from the end (1 is the last). */
    @JvmStatic
    fun get(list: List<*>, fromEnd: Int): Any? = list[list.size - fromEnd]
}
