/*
 * Callbacks for restoring saved selection data or reporting a display failure.
 */
package unnamed

interface AreaDrawingView : BaseView {
    fun recoverInitData(selectArray: ByteArray, smallWidth: Int, smallHeight: Int)

    fun showDisplayFailure()
}
