package unnamed

/** Told when the stored routers' data changed (after a status refresh). */
fun interface RouterDeviceListener {
    fun onDeviceDataChanged()
}

typealias DeviceLoadListener = RouterDeviceListener

typealias DeviceEventListener = RouterDeviceListener
