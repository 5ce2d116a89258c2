package unnamed

/**
 * Posted when the user changed the service area: the new area's name and telephone code.
 */
class AreaChangeEvent(val areaName: String, val areaCode: String)
