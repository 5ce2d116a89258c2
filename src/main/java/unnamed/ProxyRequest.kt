package unnamed

/**
 * Marks a call (under /customer/proxy) that the cloud passes on to another service of the vendor.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ProxyRequest
