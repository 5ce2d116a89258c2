package unnamed

interface IPCMotionDetectionConfigView : BaseView {
    /** One byte per cell (1 selected), rows first. */
    fun showMotionArea(area: ByteArray, rows: Int, columns: Int)
}
