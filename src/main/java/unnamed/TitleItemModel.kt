package unnamed

/**
 * A title row of a channel list.
 */
class TitleItemModel(val title: String)
