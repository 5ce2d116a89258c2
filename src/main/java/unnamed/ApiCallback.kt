package unnamed

/**
 * The outcome of ApiCall.enqueue: onStart before the request, then onSuccess or onFailure on the
 * main thread.
 */
interface ApiCallback {
    fun onStart(call: ApiCall<*>)
    fun onSuccess(call: ApiCall<*>, result: Any?)
    fun onFailure(call: ApiCall<*>, throwable: Throwable)
}
