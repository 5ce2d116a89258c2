package unnamed

/** An entry of the area picker: the area's id (-1 all areas, -2 not linked to an area) and name. */
class SubsysItem(val id: Int, val name: String) {
    override fun toString(): String = name
}
