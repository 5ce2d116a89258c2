package unnamed

/**
 * List helpers.
 */
object ListUtils {

    /** The element at index, or null when the list is null or too short. */
    @JvmStatic
    fun <T> getElement(list: List<T>?, index: Int): T? =
        if (list != null && index in list.indices) list[index] else null
}
