package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.network.bean.BaseResp
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * One cloud request as the API interfaces return it. Nothing is sent until execute, enqueue or a
 * subscription to toObservable. Every failure reaches the caller as a YSNetSDKException: 99991
 * when the network failed, 99999 for an HTTP error or an unreadable body, else the server's own
 * code from a v3 meta or an older resultCode.
 */
class ApiCall<T>(private val call: Call<ResponseBody>, private val converter: Converter<ResponseBody, T>) {

    /** Sends the request on the calling thread and returns the parsed body. */
    @Throws(YSNetSDKException::class)
    fun execute(): T {
        val response = try {
            call.clone().execute()
        } catch (e: IOException) {
            throw YSNetSDKException("Network error", YSNetSDKException.NETWORK_ERROR).apply { initCause(e) }
        }
        val raw = response.body()
        if (!response.isSuccessful || raw == null) {
            throw YSNetSDKException("Server Exception: HTTP ${response.code()}", YSNetSDKException.SERVER_ERROR)
        }
        val bytes = try {
            raw.use { it.bytes() }
        } catch (e: IOException) {
            throw YSNetSDKException("Network error", YSNetSDKException.NETWORK_ERROR).apply { initCause(e) }
        }
        val body = try {
            converter.convert(ResponseBody.create(raw.contentType(), bytes))
        } catch (e: Exception) {
            throw YSNetSDKException("Server Exception", YSNetSDKException.SERVER_ERROR).apply { initCause(e) }
        } ?: throw YSNetSDKException("Server Exception: empty body", YSNetSDKException.SERVER_ERROR)
        val refusal = when (body) {
            is BaseRespV3 -> if (body.meta.code != 200) YSNetSDKException(body.meta.message, body.meta.code) else null
            is BaseResp -> if (body.resultCode != 0) YSNetSDKException(body.resultDes, body.resultCode) else null
            else -> null
        }
        refusal?.let { throw it.apply { this.body = String(bytes) } }
        return body
    }

    /** Sends the request on a background thread; the callback runs on the main thread. */
    fun enqueue(callback: ApiCallback) {
        val main = Handler(Looper.getMainLooper())
        callback.onStart(this)
        Thread {
            try {
                val result = execute()
                main.post { callback.onSuccess(this, result) }
            } catch (e: YSNetSDKException) {
                main.post { callback.onFailure(this, e) }
            }
        }.start()
    }

    /** A cold Observable: each subscription sends the request once and emits the body. */
    fun toObservable(): Observable<T> = Observable.fromCallable { execute() }

    /** Like toObservable, for SaaS bodies as well: one whose errorCode is other than "0" fails. */
    fun rxResult(): Observable<T> = toObservable().map { body ->
        (body as? BaseRespSaaS)?.errorCode?.takeIf { it != "0" }?.let {
            throw YSNetSDKException("SaaS error $it", it.toIntOrNull() ?: YSNetSDKException.SERVER_ERROR)
        }
        body
    }

    /** Another name of rxResult. */
    fun asObservable(): Observable<T> = rxResult()

    /** Lets Retrofit interfaces return ApiCall<T>; the body is read with the Retrofit's converter. */
    class AdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != ApiCall::class.java) {
                return null
            }
            val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
            val converter = retrofit.responseBodyConverter<Any>(bodyType, annotations)
            return object : CallAdapter<ResponseBody, ApiCall<Any>> {
                override fun responseType(): Type = ResponseBody::class.java
                override fun adapt(call: Call<ResponseBody>): ApiCall<Any> = ApiCall(call, converter)
            }
        }
    }
}
