package unnamed

/** A window's PTZ overlay, told of each PTZ command ([type] 101 = stop). */
interface PtzActionListener {
    fun showDirectionArrow(direction: Int, type: Int)
}
