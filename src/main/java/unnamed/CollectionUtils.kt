package unnamed

/**
 * Emptiness checks for any value: null, an empty text, collection, map or array is empty.
 */
object CollectionUtils {

    @JvmStatic
    fun isEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isEmpty()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        is Array<*> -> value.isEmpty()
        else -> false
    }

    /** Not empty: a value that is there and holds something. */
    @JvmStatic
    fun isValid(value: Any?): Boolean = !isEmpty(value)

    // The other name callers use: isNotEmpty for isValid.
    @JvmStatic
    fun isNotEmpty(value: Any?): Boolean = isValid(value)

    /** The device is one of the cloud's, whose tenant state counts. */
    @JvmStatic
    fun isValidDevice(device: IDeviceInfo): Boolean = DeviceUtils.isCloudDevice(device)
}
