package com.ys.ezdatasource

/**
 * The answer to an asynchronous request, on the main thread: one result or one error.
 */
abstract class AsyncListener<T, E : Exception> {

    open fun onResult(result: T?, from: From) {}

    open fun onError(error: E) {}
}
