package unnamed

/**
 * A presenter that follows its screen's lifecycle (the contracts mark each call with the
 * lifecycle event it belongs to).
 */
interface BasePresenter {
    fun onCreate()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}

// The other names the contracts give the lifecycle presenter.
typealias LifecyclePresenter = BasePresenter
typealias BaseLifecyclePresenter = BasePresenter
typealias BasePresenterLifecycle = BasePresenter
typealias PresenterLifecycle = BasePresenter
typealias BaseContractPresenter = BasePresenter
typealias ju = BasePresenter

// The other names the contracts give the view with the waiting dialog.
typealias BaseMvpView = BaseView
typealias ViewBase = BaseView
typealias mu = BaseView

/** A view that can give its context (an activity or a fragment's). */
interface BaseContractView : BaseView {
    fun getViewContext(): android.content.Context? = when (this) {
        is android.content.Context -> this
        is androidx.fragment.app.Fragment -> context
        else -> null
    }
}
