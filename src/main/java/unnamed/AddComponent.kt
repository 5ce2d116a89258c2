package unnamed

/** A module's part of the add-device flow, registered with the add-device service. */
interface AddComponent

/** The components registered with the add-device service, in order of registration. */
object ComponentRegistry {
    val components: MutableList<AddComponent> = ArrayList()
}
