/*
 * View contract for relay output settings: a BaseView that can also show a toast by string
 * resource.
 */
package unnamed

interface RelayOutputConfigViewContract : BaseView {
    fun showToast(resId: Int)
}
