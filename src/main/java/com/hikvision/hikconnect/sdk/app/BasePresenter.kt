package com.hikvision.hikconnect.sdk.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import unnamed.BaseView

/**
 * The base of the app's presenters. When the view is an activity or fragment, its lifecycle calls
 * onCreate ... onDestroy here (a presenter made later first catches up to the current state).
 * The subscriptions end in onDestroy, so no result reaches a page that is gone.
 */
open class BasePresenter(view: Any) {

    val compositeDisposable = CompositeDisposable()

    /** Another name for compositeDisposable. */
    val disposables: CompositeDisposable
        get() = compositeDisposable

    init {
        (view as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> onCreate()
                Lifecycle.Event.ON_START -> onStart()
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                Lifecycle.Event.ON_STOP -> onStop()
                Lifecycle.Event.ON_DESTROY -> onDestroy()
                else -> {}
            }
        })
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /** Results arrive on the main thread; the work runs where the observable says. */
    fun <T> subscribe(observable: Observable<T>, observer: Observer<in T>) {
        observable.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(observer)
    }

    /** The work runs on the io scheduler and results arrive on the main thread. */
    fun <T> subscribeAsync(observable: Observable<T>, observer: Observer<in T>) {
        subscribe(observable.subscribeOn(Schedulers.io()), observer)
    }

    /**
     * Runs work in the background under the view's waiting dialog, then hands on its result, or
     * the cloud's error code when it fails.
     */
    fun <T : Any> callWaiting(view: BaseView, work: () -> T, success: (T) -> Unit, failure: (Int) -> Unit) {
        view.showWaitingDialog()
        subscribeAsync(Observable.fromCallable(work), object : DisposableObserver<T>() {
            override fun onNext(t: T) {
                view.dismissWaitingDialog()
                success(t)
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                failure((e as? YSNetSDKException)?.errorCode ?: YSNetSDKException.SERVER_ERROR)
            }

            override fun onComplete() {}
        })
    }

    /** As subscribeAsync, for a consumer of the results alone. */
    fun <T> subscribeAsync(observable: Observable<T>, consumer: Consumer<in T>) {
        addDisposable(observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, Consumer<Throwable> { }))
    }

    open fun onCreate() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {
        compositeDisposable.dispose()
    }
}
