package unnamed

/**
 * The service area the user chose (its id decides the servers the app talks to).
 */
object AreaManager {

    /** The chosen area's id, or -1 while none is chosen. */
    @JvmStatic
    fun getAreaId(): Int = AppConfig.areaId.get()
}
