package unnamed

/** Text built from parts. */
object StringConcatenator {
    @JvmStatic
    fun concat(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)
}
