package unnamed

/** The panel got a new name. */
class TitleEvent(val name: String?)
