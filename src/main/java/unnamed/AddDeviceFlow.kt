package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.add.choose.SelectDeviceSubTypeActivity
import com.hikvision.hikconnect.add.reset.ResetDeviceHintActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.ys.pub.ap.NetConfigPurpose
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/** What the add-device flow has learnt so far: the device, its code, its kind. */
class AddDeviceDataInstance {
    var deviceId: String = ""
    var veriCode: String = ""
    var deviceModel: String = ""
    var addDeviceType: AddDeviceType? = null
    /** How the device gets its Wi-Fi; null until known (the chooser asks). */
    var netConfigType: NetConfigType? = null
    var netConfigPurpose: NetConfigPurpose = NetConfigPurpose.DEVICE_ADD
    /** The model's sub-type named by the device's code, if any. */
    var subType: String? = null
    /** The reset hint goes straight on to the network configuration. */
    var autoStart = false

    companion object {
        private val instance = AddDeviceDataInstance()

        @JvmStatic
        fun getInstance(): AddDeviceDataInstance = instance
    }
}

/** The sub-types of a kind of device. */
class SubTypeGroup(val type: AddDeviceType, val subTypes: List<AddDeviceType>)

/** Where the add flow goes for a kind of device. */
object AddDeviceNavigator {

    @JvmStatic
    fun getSubTypeGroup(type: AddDeviceType): SubTypeGroup = SubTypeGroup(type, type.subTypes)

    /**
     * Opens the next step of a kind: the sub-type choice for a kind with sub-types. A kind
     * without is recorded as the device's, with its way of getting the Wi-Fi, and its network
     * configuration starts at the reset hint.
     */
    @JvmStatic
    fun navigate(type: AddDeviceType, activity: Activity, extras: Bundle?): Boolean {
        if (type.subTypes.isEmpty()) {
            AddDeviceDataInstance.getInstance().addDeviceType = type
            AddDeviceDataInstance.getInstance().netConfigType = type.netConfigType
            AddDeviceDataInstance.getInstance().autoStart = false
            activity.startActivity(Intent(activity, ResetDeviceHintActivity::class.java).apply { extras?.let { putExtras(it) } })
            return true
        }
        activity.startActivity(Intent(activity, SelectDeviceSubTypeActivity::class.java).apply {
            extras?.let { putExtras(it) }
            putExtra("KEY_DEVICE_ID", type.id)
        })
        return true
    }
}

/** The add flow's messages for the cloud's error codes, in the language of the screen in front. */
object ErrorCodeParser {
    private var activity: WeakReference<Activity>? = null

    /** Makes the activity the one whose resources give the messages. */
    @JvmStatic
    fun initActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    /** The message of a failed add: known codes get their text, others a general one with the code. */
    @JvmStatic
    fun parse(code: Int): String {
        val context = activity?.get() ?: return code.toString()
        return when (code) {
            409 -> context.getString(R.string.add_error_already_added)
            404 -> context.getString(R.string.add_error_not_found)
            else -> context.getString(R.string.add_error_general, code)
        }
    }
}

/** The sub-type grid: each cell is a kind's name; a tap is posted as a ClickEvent with the tag. */
class SubTypeAdapter(private val tag: String) : RecyclerView.Adapter<SubTypeAdapter.Holder>() {
    var items: List<AddDeviceType> = emptyList()

    class ClickEvent(val tag: String, val position: Int)

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_device_sub_type, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView.findViewById<TextView>(R.id.sub_type_name)).setText(items[position].deviceTypeName)
        holder.itemView.setOnClickListener { EventBus.getDefault().post(ClickEvent(tag, holder.adapterPosition)) }
    }

    override fun getItemCount() = items.size
}

/** Lines of the given width between the cells of a grid of spanCount columns, with an edge margin. */
class GridSpacingDecoration(private val spacing: Int, private val spanCount: Int, private val edge: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = if (column == 0) edge else spacing
        outRect.right = if (column == spanCount - 1) edge else 0
        outRect.top = if (position < spanCount) edge else spacing
    }
}

/** 3: the sub-type choice's AX hybrid hint, confirmed (ConfirmClickListener): goes on with that kind. */
internal fun confirmAxHybridPro(owner: Any) {
    AddDeviceNavigator.navigate(AddDeviceType.AX_HYBRID_PRO, owner as Activity, null)
}
