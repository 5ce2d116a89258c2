package unnamed

/**
 * The app's local services, one instance per service class, made on first request.
 */
object ServiceManager {
    private val services = HashMap<Class<*>, Any>()

    /** The service of that class, or null when the class can't be made. */
    @JvmStatic
    @Synchronized
    fun <T : Any> getService(cls: Class<T>): T? {
        services[cls]?.let { return cls.cast(it) }
        val service = try {
            cls.getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            return null
        }
        services[cls] = service
        return service
    }
}
