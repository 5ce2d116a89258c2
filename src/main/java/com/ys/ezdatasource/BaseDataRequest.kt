package com.ys.ezdatasource

import android.os.Handler
import android.os.Looper
import com.google.common.base.Optional
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.Observable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * A request whose subclass says how the value is read locally (rawLocal) and from the cloud
 * (rawRemote); preResult is what the other source gave before, when it was asked first.
 */
abstract class BaseDataRequest<T, E : Exception> : DataRequest<T, E> {

    @JvmField
    val mExecutor: Executor = executor

    protected abstract fun rawLocal(preResult: T?): T?

    protected abstract fun rawRemote(preResult: T?): T?

    override fun local(): T? = rawLocal(null)

    override fun remote(): T? = rawRemote(null)

    override fun get(): T? = local() ?: remote()

    override fun localRemote(): T? = rawRemote(local())

    override fun remoteLocal(): T? = rawLocal(remote())

    override fun rxRemote(): Observable<Optional<T>> = Observable.fromCallable { Optional.fromNullable(remote()) }

    override fun asyncGet(listener: AsyncListener<T, E>?) {
        run(listener) {
            local()?.let { post(listener) { onResult(it, From.LOCAL) } } ?: remote().let { post(listener) { onResult(it, From.REMOTE) } }
        }
    }

    override fun asyncGet(listener: AsyncFlowListener<T, E>) {
        run(listener) {
            val stored = local()
            post(listener) { onResult(stored, From.LOCAL) }
            val fresh = rawRemote(stored)
            post(listener) { onResult(fresh, From.REMOTE) }
        }
    }

    override fun asyncRemote(listener: AsyncListener<T, E>?) {
        run(listener) {
            val fresh = remote()
            post(listener) { onResult(fresh, From.REMOTE) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(l: AsyncListener<T, E>?, work: () -> Unit) {
        mExecutor.execute {
            try {
                work()
            } catch (e: Exception) {
                // The listener's error type is erased: a failure of another type goes as a
                // YSNetSDKException, which the listeners' types (it or Exception) take.
                post(l) { onError((e as? YSNetSDKException ?: YSNetSDKException(e.message, YSNetSDKException.SERVER_ERROR).apply { initCause(e) }) as E) }
            }
        }
    }

    private fun post(l: AsyncListener<T, E>?, call: AsyncListener<T, E>.() -> Unit) {
        l ?: return
        main.post { l.call() }
    }

    companion object {
        private val executor: Executor = Executors.newCachedThreadPool()
        private val main = Handler(Looper.getMainLooper())
    }
}
