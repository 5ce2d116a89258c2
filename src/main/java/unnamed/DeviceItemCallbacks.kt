package unnamed

/** The callbacks of the installer service's device rows. */
object DeviceItemCallbacks {
    /** Told when a device row is clicked. */
    interface Listener {
        fun onItemClick(entity: com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity)
    }
}
