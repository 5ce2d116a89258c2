package com.ys.ezdatasource

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * A request for data that the subclass loads from the server (remote). asyncGet and asyncRemote
 * run it on a background thread and answer the listener on the main thread; a null listener
 * sends the request and ignores the answer.
 */
abstract class DataRequest<T, E : Exception> {

    /** Loads the data on the calling thread; a failure is thrown as E. */
    @Throws(Exception::class)
    abstract fun remote(): T?

    /** No data is kept on the phone for these requests, so this asks the server too. */
    fun asyncGet(listener: AsyncListener<T, E>?) = asyncRemote(listener)

    @Suppress("UNCHECKED_CAST")
    fun asyncRemote(listener: AsyncListener<T, E>?) {
        val main = Handler(Looper.getMainLooper())
        executor.execute {
            try {
                val result = remote()
                main.post { listener?.onResult(result, From.REMOTE) }
            } catch (e: Exception) {
                main.post { listener?.onError(e as E) }
            }
        }
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()
    }
}
