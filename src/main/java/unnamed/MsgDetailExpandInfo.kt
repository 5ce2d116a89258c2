package unnamed

/**
 * One line of a message detail's extra information: a title and its value.
 */
class MsgDetailExpandInfo(var title: String?, var value: String?)
