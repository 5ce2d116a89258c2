package com.ys.ezdatasource

/**
 * Receives the result of a request run in the background, on the main thread.
 */
abstract class AsyncListener<T, E : Exception> {

    abstract fun onResult(result: T?, from: From)

    open fun onError(error: E) {}
}
