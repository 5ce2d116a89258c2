package unnamed

import com.hikvision.hikconnect.msg.model.FilterInfo

/**
 * What a message list page asks of its presenter. type 1 reloads the list, 2 loads the next
 * page; with no ids, a delete or status change is for the whole list.
 */
interface ListPresenter {
    fun loadLogs(type: Int, info: FilterInfo?) {}

    fun deleteLogs(vararg logIds: String) {}

    fun updateLogStatus(isWaitingDialog: Boolean, vararg logIds: String) {}

    /** Tells the rest of the app that messages were read, deleted or loaded. */
    fun notifyListChanged() {}
}
