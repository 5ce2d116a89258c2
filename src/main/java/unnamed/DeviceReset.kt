package unnamed

/** The device reset page, as its presenter sees it. */
interface DeviceResetView : BaseView

/** What the device reset presenter offers its page. */
interface DeviceResetContract
