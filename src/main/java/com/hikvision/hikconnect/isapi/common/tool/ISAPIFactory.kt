/*
 * Lazily creates and caches two process-wide objects: an ISApi Retrofit proxy and the single
 * ISAPIEmitter used to send ISAPI requests. The emitter is wired with a converter factory that
 * serializes through SerializeBodyConvert and deserializes through DeserializeBodyConvert. It also
 * gets an HttpTransfer that posts each request text for a device serial through isApi() and
 * returns the reply body as a string.
 */
package com.hikvision.hikconnect.isapi.common.tool

import com.hikvision.hikconnect.isapi.BodyConvert
import com.hikvision.hikconnect.isapi.BodyType
import com.hikvision.hikconnect.isapi.ISAPIEmitter
import com.hikvision.hikconnect.isapi.common.api.ISApi
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody

import java.lang.reflect.Type

object ISAPIFactory {

    private var isApi: ISApi? = null
    private var emitter: ISAPIEmitter? = null

    internal fun isApi(): ISApi {
        if (isApi == null) {
            isApi = RetrofitFactory.getRetrofit().create(ISApi::class.java)
        }
        return isApi!!
    }

    /**
     * Synchronized so that concurrent first calls build and store only one emitter.
     */
    @Synchronized
    fun emitter(): ISAPIEmitter {
        if (emitter != null) {
            return emitter!!
        } else {
            val emitter = ISAPIEmitter.Builder()
                .bodyConvertFactory(object : BodyConvert.Factory() {
                    @Suppress("UNCHECKED_CAST")
                    override fun serializeConvert(type: Type, bodyType: BodyType?): BodyConvert<*, String> {
                        // The cast is unchecked at this point, so a Type that is not a Class fails
                        // here with ClassCastException.
                        val cls = type as Class<Any>
                        return SerializeBodyConvert(cls, bodyType)
                    }

                    @Suppress("UNCHECKED_CAST")
                    override fun deserializeConvert(type: Type, bodyType: BodyType?): BodyConvert<String, *>? {
                        // Parameterized and other non-Class types get no converter; null is
                        // returned instead.
                        if (type !is Class<*>) {
                            return null
                        }
                        val cls = type as Class<Any>
                        return DeserializeBodyConvert(cls, bodyType)
                    }

                })
                .withHttpTransfer(createHttpTransfer())
                .build()

            this.emitter = emitter
            return emitter
        }
    }

    /**
     * Sends each ISAPI request through the cloud's pass-through (ISApi) to the device.
     */
    private fun createHttpTransfer(): ISAPIEmitter.HttpTransfer = object : ISAPIEmitter.HttpTransfer {
        // The request is sent as a text/plain UTF-8 body, and the reply body is read whole into a
        // String.
        override fun transfer(deviceSerial: String, request: String): Observable<String> =
            isApi().transfer(deviceSerial, RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), request))
                .map { it.string() }
    }

}
