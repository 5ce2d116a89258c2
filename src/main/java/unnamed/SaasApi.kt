package unnamed

/**
 * Marks a call (under /customer/proxy) that the cloud passes on to the gateway boxes' service
 * (SaaS).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SaasApi
