package unnamed

/** The panel's areas changed: type 2004 is one area's new arming status, other types reload. */
class SubsysStatusEvent(val type: Int, val subsysId: Int = -1, val status: String? = null)
