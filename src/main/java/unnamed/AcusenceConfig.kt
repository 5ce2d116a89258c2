package unnamed

/**
 * The sound-and-light (AcuSense) device whose subsystems are being set: its serial, the subsystem
 * being edited and all its subsystems, as the subsystem settings loaded them.
 */
object AcusenceConfig {
    @JvmStatic
    var deviceId: String = ""
    @JvmStatic
    var subSysId: Int = 0
    @JvmStatic
    var subSysList: List<SubSysItem> = emptyList()

    class SubSysItem(val subSys: SubSys?)

    /** A subsystem: enabled, its id and name, and the channels (zones) linked to it. */
    class SubSys(val id: Int?, val name: String?, val enabled: Boolean?, val linkageZones: List<Int>?)
}
