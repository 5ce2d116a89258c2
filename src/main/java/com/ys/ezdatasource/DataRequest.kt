package com.ys.ezdatasource

import com.google.common.base.Optional
import io.reactivex.Observable

/**
 * One piece of data that lives in a local store and in the cloud. The blocking forms run on the
 * calling thread; the async forms run in the background and answer on the main thread.
 */
interface DataRequest<T, E : Exception> {

    /** The stored value, or null. */
    fun local(): T?

    /** The cloud's value, which is then stored. */
    fun remote(): T?

    /** The stored value, else the cloud's. */
    fun get(): T?

    /** The cloud's value after the stored one was read. */
    fun localRemote(): T?

    /** The stored value after it was refreshed from the cloud. */
    fun remoteLocal(): T?

    fun rxRemote(): Observable<Optional<T>>

    fun asyncGet(listener: AsyncListener<T, E>?)

    fun asyncGet(listener: AsyncFlowListener<T, E>)

    fun asyncRemote(listener: AsyncListener<T, E>?)
}
