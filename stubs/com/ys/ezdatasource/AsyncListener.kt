/*
 * Stands in for the maker's data-source library (com.ys.ezdatasource), which can't be had: the
 * listener of an asynchronous request, told the result and where it came from, or the error.
 */
package com.ys.ezdatasource

abstract class AsyncListener<T, E : Exception> {
    open fun onResult(result: T?, from: From) {}

    open fun onError(error: E) {}
}
