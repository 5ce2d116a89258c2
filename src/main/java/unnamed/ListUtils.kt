package unnamed

/**
 * List helpers.
 */
object ListUtils {

    /** The element at index, or null when the list is null or has no such index. */
    @JvmStatic
    fun <T> getElement(list: List<T>?, index: Int): T? =
        if (list == null || index < 0 || index >= list.size) null else list[index]
}
