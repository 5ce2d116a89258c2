package unnamed

/** The passenger flow real-time display, as its presenter sees it. */
interface RealTimeDisplayView : BaseView {
    fun updateConnectState(state: Int)

    /** The people in the displayed group now. */
    fun showGroupCount(count: Int)
}
