package com.hikvision.hikconnect.axiom2.base

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * The base of the alarm panel's presenters: the app's presenter base (subscriptions end with the
 * screen, results on the main thread). The requests to the panel run on the io scheduler.
 */
open class BasePresenter(view: Any) : com.hikvision.hikconnect.sdk.app.BasePresenter(view) {

    // The other names the presenters use for subscribe.
    fun <T> addSubscription(observable: Observable<T>, observer: Observer<in T>) = subscribe(observable, observer)

    fun <T> subscribeRequest(observable: Observable<T>, observer: Observer<in T>) = subscribe(observable, observer)

    fun <T> execute(observable: Observable<T>, observer: Observer<in T>) = subscribe(observable, observer)
}
