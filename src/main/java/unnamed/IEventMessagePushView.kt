package unnamed

/** The event push page: which event types the device pushes, and saving them. */
interface IEventMessagePushView : BaseView {
    fun onSaveSuccess()

    fun showSaveFailed()

    fun setEventIds(eventIds: List<Int>)

    fun showLoadFailed()
}

/** The event push page's presenter. */
interface IEventMessagePushPresenter
