package com.hikvision.hikconnect.msg.base

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.msg.model.FilterInfo
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import org.greenrobot.eventbus.EventBus
import unnamed.CallingListView
import unnamed.FirstItemVisibleListener
import unnamed.ListPresenter
import unnamed.LoadingLayoutCreator

/**
 * The base of the message list pages. A page that gives a presenter (createListPresenter) gets
 * the list of message_list_page, loaded at once: pulling down reloads it, pulling up loads the
 * next page, a tap marks a message read and opens it (onMessageClick), a long press deletes it.
 * The page listens to the event bus while its view exists and shows the unread count above the
 * list. A page without a presenter builds its own views.
 */
abstract class BaseMessageListFragment<T> : BaseFragment(), CallingListView<T> {

    var listPresenter: ListPresenter? = null
        private set

    /** The filter of the next loads. */
    val filterInfo = FilterInfo()

    private val messageAdapter = MessageAdapter()

    val messages: List<T>
        get() = messageAdapter.items

    open fun createListPresenter(): ListPresenter? = null

    open fun messageId(message: T): String = ""

    open fun isRead(message: T): Boolean = true

    open fun setRead(message: T) {}

    open fun messageTitle(message: T): String = ""

    open fun messageTime(message: T): String = ""

    open fun onMessageClick(message: T) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.message_list_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = listPresenter ?: createListPresenter() ?: return
        listPresenter = presenter
        view.findViewById<MyPullToRefreshRecyclerView>(R.id.message_list).run {
            setLoadingLayoutCreator(LoadingLayoutCreator())
            mode = IPullToRefresh.Mode.BOTH
            setFirstItemVisibleListener(FirstItemVisibleListener(this@BaseMessageListFragment))
            setOnRefreshListener { _, isHeader -> presenter.loadLogs(if (isHeader) 1 else 2, filterInfo) }
            refreshableView!!.layoutManager = LinearLayoutManager(context)
            refreshableView!!.adapter = messageAdapter
        }
        EventBus.getDefault().register(this)
        refreshMessages()
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /** Loads the list again from its newest message. */
    fun refreshMessages() {
        listPresenter?.loadLogs(1, filterInfo)
    }

    fun showUnreadCount(count: Int) {
        view?.findViewById<TextView>(R.id.message_unread_count)?.run {
            text = getString(R.string.msg_unread_count, count)
            visibility = View.VISIBLE
        }
    }

    /** Hides or shows the unread count above the list. */
    fun setUnreadCountVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.message_unread_count)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the list's messages after a change of the list, or of messages in it. */
    fun showMessages(list: List<T>) {
        val view = view ?: return
        messageAdapter.setItems(ArrayList(list))
        view.findViewById<View>(R.id.message_empty_view).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onLoadLogsResult(type: Int, logs: List<T>, hasMore: Boolean) {
        val list = view?.findViewById<MyPullToRefreshRecyclerView>(R.id.message_list) ?: return
        list.onRefreshComplete()
        list.footerRefreshEnabled = hasMore
        showMessages(if (type == 2) messages + logs else logs)
    }

    override fun onLoadLogsError(errorCode: Int, e: YSNetSDKException) {
        view?.findViewById<MyPullToRefreshRecyclerView>(R.id.message_list)?.onRefreshComplete()
        showToast(getString(R.string.msg_load_failed) + " ($errorCode)")
    }

    /** No ids: the whole list was deleted. */
    override fun onDeleteLogsResult(success: Boolean, vararg logIds: String) {
        if (success) {
            showMessages(if (logIds.isEmpty()) emptyList() else messages.filter { messageId(it) !in logIds })
        }
    }

    override fun onDeleteLogsError(errorCode: Int, e: YSNetSDKException) {
        showToast(getString(R.string.msg_load_failed) + " ($errorCode)")
    }

    /** No ids: the whole list was marked read. */
    override fun onUpdateLogStatusResult(success: Boolean, vararg logIds: String) {
        if (success) {
            messages.filter { logIds.isEmpty() || messageId(it) in logIds }.forEach { setRead(it) }
            showMessages(messages)
        }
    }

    override fun onUpdateLogStatusError(errorCode: Int, e: YSNetSDKException) {
        showToast(getString(R.string.msg_load_failed) + " ($errorCode)")
    }

    private inner class MessageAdapter : BaseRecycleViewAdapter<T>() {

        override fun createItemView(parent: ViewGroup, viewType: Int): View =
            LayoutInflater.from(parent.context).inflate(R.layout.message_list_item, parent, false)

        override fun bindItem(holder: ViewHolder, position: Int, viewType: Int) {
            val message = items[position]
            holder.itemView.findViewById<TextView>(R.id.message_item_title).run {
                text = messageTitle(message)
                // Unread messages stand out in bold.
                typeface = if (isRead(message)) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
            }
            holder.itemView.findViewById<TextView>(R.id.message_item_time).text = messageTime(message)
            holder.itemView.setOnClickListener {
                if (!isRead(message)) {
                    listPresenter?.updateLogStatus(false, messageId(message))
                }
                onMessageClick(message)
            }
            holder.itemView.setOnLongClickListener {
                listPresenter?.deleteLogs(messageId(message))
                true
            }
        }
    }
}
