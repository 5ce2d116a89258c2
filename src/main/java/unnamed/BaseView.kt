package unnamed

/**
 * What every page's view contract offers its presenter: the waiting dialog. BaseActivity,
 * BaseFragment and BaseDialog implement it for the pages built on them.
 */
interface BaseView {
    fun showWaitingDialog()

    fun dismissWaitingDialog()
}
