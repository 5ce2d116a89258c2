package unnamed

/** The passenger flow groups' page, as its presenter sees it. */
interface FlowGroupListView : BaseView {
    fun showGroupList(showList: List<Any>)

    fun showReportDetail(showData: String)

    fun showError(errorMsg: String)
}
