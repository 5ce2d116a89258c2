/*
 * Backs three pages built in code as vertical LinearLayouts. Page 0 binds the area list through
 * SubsysPage, page 1 lists the devices as text rows, and page 2 shows the host's name and network.
 * Each setter copies its data into a field and redraws only its own page through
 * notifyItemChanged. The area check state is kept here, in checkMode and checkedIds, so it
 * survives rebinds.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

/**
 * The three pages of the panel's home: its areas (0), its devices (1) and its own status (2).
 */
class HomePagerAdapter(private val activity: FragmentActivity, private val fragment: Any) :
    RecyclerView.Adapter<HomePagerAdapter.PageHolder>() {

    /**
     * The holder's only content is the page view, and each bind refills it.
     */
    class PageHolder(val page: LinearLayout) : RecyclerView.ViewHolder(page)

    private var subsysList: List<SubsysStatus> = emptyList()
    private var subsysListener: SubsysPage.Listener? = null
    private var deviceList: List<DeviceInfo> = emptyList()
    private var hostName: String? = null
    private var hostStatus: AlarmHostStatusResp.HostStatus? = null
    private var checkMode = false
    /**
     * A linked set keeps ticked ids unique and in insertion order. SubsysPage receives this same
     * set.
     */
    private val checkedIds = LinkedHashSet<Int>()

    override fun getItemCount(): Int = 3

    /**
     * Each position has its own view type, so a holder built for one page is never reused for
     * another.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // viewType runs from 0 to 2, which indexes PAGE_IDS.
            id = PAGE_IDS[viewType]
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = holder.page
        when (position) {
            0 -> SubsysPage(activity).bind(page, subsysList, subsysListener, checkMode, checkedIds)
            1 -> {
                // Rows are rebuilt on each bind; an empty list leaves the page blank.
                page.removeAllViews()
                // A device row opens the device's status page.
                deviceList.forEach { device ->
                    page.addView(TextView(activity).apply {
                        // A device with no name shows its id; for example, id 7 shows "7".
                        text = device.name ?: device.id.toString()
                        setOnClickListener {
                            activity.startActivity(android.content.Intent(activity, com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusActivity::class.java)
                                .putExtra("intent_external_device_info", device))
                        }
                    })
                }
            }
            else -> {
                page.removeAllViews()
                // A null name shows as empty text.
                page.addView(TextView(activity).apply { id = R.id.tv_host_name; text = hostName ?: "" })
                page.addView(TextView(activity).apply { id = R.id.tv_host_network; text = hostStatus?.ezvizNetwork ?: "" })
            }
        }
    }

    fun setSubsysList(list: List<SubsysStatus>, listener: SubsysPage.Listener) {
        // A shallow copy, so later changes to the caller's list don't change the page.
        subsysList = ArrayList(list)
        subsysListener = listener
        // Unticks areas that are gone from the new list. For example, ticked {1,2,5} with new ids
        // 1,2,3 leaves {1,2}.
        checkedIds.retainAll(list.map { it.id }.toSet())
        notifyItemChanged(0)
    }

    fun setDeviceList(list: List<DeviceInfo>) {
        deviceList = ArrayList(list)
        notifyItemChanged(1)
    }

    fun setHostName(name: String) {
        hostName = name
        notifyItemChanged(2)
    }

    /**
     * Only res is stored; the battery and communication results don't change the page.
     */
    fun setHostStatus(res: AlarmHostStatusResp.HostStatus?, batteryRes: BatteryResp?, communiStatusRes: CommuniStatusResp?) {
        hostStatus = res
        notifyItemChanged(2)
    }

    /** In check mode the areas get boxes; leaving it unticks them all. */
    fun setCheckMode(checkMode: Boolean) {
        this.checkMode = checkMode
        if (!checkMode) checkedIds.clear()
        notifyItemChanged(0)
    }

    /**
     * Returns a copy in tick order, so callers can't change the adapter's set.
     */
    fun getSelectedIds(): ArrayList<Int> = ArrayList(checkedIds)

    companion object {
        // The order matches positions 0, 1 and 2.
        private val PAGE_IDS = intArrayOf(R.id.page_subsys, R.id.page_device, R.id.page_status)
    }
}
