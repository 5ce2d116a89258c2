package unnamed

/**
 * Posted when alarm messages changed outside the message pages.
 */
class OutsideMsgUpdateEvent
