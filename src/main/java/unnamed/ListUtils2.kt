package unnamed

/**
 * A new, empty list with room for as many items as source holds; tag names it in the debug log.
 */
object ListUtils2 {

    @JvmStatic
    fun <T> newList(source: Collection<*>?, tag: String): MutableList<T> {
        Logger.d("ListUtils2", "$tag: ${source?.size ?: 0}")
        return ArrayList(source?.size ?: 0)
    }
}
