package com.hikvision.hikconnect.isapi

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

/**
 * Makes objects of interfaces of device ISAPI calls, as Retrofit does for the cloud API. A method
 * names its request with Retrofit's GET/PUT/POST/DELETE (for example
 * "/ISAPI/System/Audio/channels/{id}?format=json"); its parameters are the device
 * (@DeviceSerial), path parts (@Path) and the body (@Body). A request whose path asks for
 * format=json talks JSON, any other XML. The method returns Observable<T>: on subscription the
 * request text "METHOD path\r\nbody" goes to the device through the HttpTransfer and the reply is
 * read into T by the factory's converter.
 */
class ISAPIEmitter private constructor(
    private val convertFactory: BodyConvert.Factory,
    private val httpTransfer: HttpTransfer
) {

    /** Carries one request text to a device and gives back the device's raw reply. */
    interface HttpTransfer {
        fun transfer(deviceSerial: String, request: String): Observable<String>
    }

    class Builder {
        private var convertFactory: BodyConvert.Factory? = null
        private var httpTransfer: HttpTransfer? = null

        fun bodyConvertFactory(factory: BodyConvert.Factory): Builder = apply { convertFactory = factory }

        fun withHttpTransfer(transfer: HttpTransfer): Builder = apply { httpTransfer = transfer }

        fun build(): ISAPIEmitter = ISAPIEmitter(
            checkNotNull(convertFactory) { "bodyConvertFactory is required" },
            checkNotNull(httpTransfer) { "withHttpTransfer is required" }
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T =
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            if (method.declaringClass == Any::class.java) {
                method.invoke(this, *(args ?: emptyArray()))
            } else {
                emit(method, args ?: emptyArray())
            }
        } as T

    @Suppress("UNCHECKED_CAST")
    private fun emit(method: Method, args: Array<Any?>): Observable<Any> {
        var verb: String? = null
        var path = ""
        for (annotation in method.annotations) {
            when (annotation) {
                is GET -> { verb = "GET"; path = annotation.value }
                is PUT -> { verb = "PUT"; path = annotation.value }
                is POST -> { verb = "POST"; path = annotation.value }
                is DELETE -> { verb = "DELETE"; path = annotation.value }
            }
        }
        requireNotNull(verb) { "${method.name}: no GET, PUT, POST or DELETE" }
        var deviceSerial: String? = null
        var body: Any? = null
        var bodyClass: Class<*>? = null
        method.parameterAnnotations.forEachIndexed { i, annotations ->
            for (annotation in annotations) {
                when (annotation) {
                    is DeviceSerial -> deviceSerial = args[i] as String?
                    is Path -> path = path.replace("{${annotation.value}}", args[i].toString())
                    is Body -> { body = args[i]; bodyClass = method.parameterTypes[i] }
                }
            }
        }
        val serial = requireNotNull(deviceSerial) { "${method.name}: no @DeviceSerial value" }
        val bodyType = if (path.contains("format=json")) BodyType.JSON else BodyType.XML
        val text = body?.let {
            (convertFactory.serializeConvert(bodyClass!!, bodyType) as BodyConvert<Any, String>).covert(it)
        } ?: ""
        val replyType = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
        val reader = convertFactory.deserializeConvert(replyType, bodyType) as BodyConvert<String, Any>?
            ?: throw IllegalArgumentException("${method.name}: no converter for $replyType")
        return Observable.defer { httpTransfer.transfer(serial, "$verb $path\r\n$text") }.map { reader.covert(it) }
    }
}
