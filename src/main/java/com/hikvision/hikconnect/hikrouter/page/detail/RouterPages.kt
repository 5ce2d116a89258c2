/*
 * Three router pieces. An adapter lists terminals by host name and IP and reports clicks through a
 * settable listener. A settings activity hands the router's MAC to the router business module's
 * page and closes at once. An activity renames a terminal through the router API; it closes on
 * success and stays open with a toast on failure.
 */
package com.hikvision.hikconnect.hikrouter.page.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.ApiHolder
import unnamed.LayoutResources
import unnamed.ResourceIds
import unnamed.StringResources

/** The terminals online on the router; a click opens one. */
class RouterAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(data: AbsBaseTerminalBean?)
    }

    /**
     * When this is null, clicks are ignored. Each click reads the field, so the listener can be
     * set or replaced at any time.
     */
    var itemClickListener: OnItemClickListener? = null
    private var items: List<AbsBaseTerminalBean> = emptyList()

    /**
     * Keeps the passed list itself, not a copy, and redraws every row.
     */
    fun setData(list: List<AbsBaseTerminalBean>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(LayoutResources.item_router_terminal, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A null host name or IP prints as the word null, because string templates do not skip
        // nulls.
        holder.itemView.findViewById<TextView>(ResourceIds.tv_router_terminal_name).text = "${item.hostName}  ${item.ip}"
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(item) }
    }
}

/** The router's settings: its Flutter pages, for the router KEY_MAC_ADDRESS. */
class RouterSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mac = intent.getStringExtra("KEY_MAC_ADDRESS") ?: ""
        // If the module is not found, nothing opens, but this screen still finishes. A missing MAC
        // is passed as an empty string.
        ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)?.openWithParams(this, mac, mutableMapOf("macAddress" to mac))
        finish()
    }
}

/** Names the terminal KEY_MAC on the router. */
class RouterSetTerminalName : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_router_set_terminal_name)
        findViewById<TitleBar>(ResourceIds.title_bar).addBackButton()
        findViewById<TextView>(ResourceIds.bt_router_terminal_name_save).setOnClickListener {
            val name = findViewById<EditText>(ResourceIds.et_router_terminal_name).text.toString().trim()
            // A name that is empty after trimming is ignored without any message.
            if (name.isEmpty()) return@setOnClickListener
            showWaitingDialog()
            // A missing KEY_MAC extra is passed on as null.
            ApiHolder.routerApi.setTerminalAlias(intent.getStringExtra("KEY_MAC"), name) { result ->
                dismissWaitingDialog()
                if (result.code == 0) finish() else ToastUtil.showToastInfo(this, getString(StringResources.hik_router_control_failed), false)
            }
        }
    }
}
