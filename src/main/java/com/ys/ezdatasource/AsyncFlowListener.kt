package com.ys.ezdatasource

/**
 * Receives first the local result of a request and then its remote one, each on the main thread.
 */
abstract class AsyncFlowListener<T, E : Exception> : AsyncListener<T, E>()
