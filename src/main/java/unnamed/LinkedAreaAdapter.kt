/*
 * Adapts the subsystem's linked channel numbers for a RecyclerView. Each channel is shown by its
 * camera's name, and when hasItems is set one extra row after them asks the callback to add more.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.R
import com.ys.devicemgr.model.camera.CameraInfo

/**
 * The channels linked to the subsystem, by camera name, and (when other areas offer channels) an
 * add row at the end, which asks the callback for position -1.
 */
class LinkedAreaAdapter(
    private val context: Context,
    private val linkedIds: List<Int>,
    private val callback: Callback,
    private val cameras: List<CameraInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Callback {
        fun onAddClick(position: Int)
    }

    /**
     * When this is true, one extra row follows the channels. The caller changes it and must
     * refresh the adapter for the count to follow.
     */
    var hasItems = false

    /**
     * There is one view type. The inflated row must be a TextView, because onBindViewHolder casts
     * itemView to one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_linked_area_acusence_component, parent, false)) {}

    /**
     * For example, three linked ids with hasItems set give four rows, and position 3 is the add
     * row.
     */
    override fun getItemCount(): Int = linkedIds.size + if (hasItems) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        // Position linkedIds.size exists only when hasItems is true, so this branch never runs
        // without the add row.
        if (position == linkedIds.size) {
            text.setText(R.string.acusence_add_linked_area)
            text.setOnClickListener { callback.onAddClick(-1) }
        } else {
            val channelNo = linkedIds[position]
            // The camera with the same channelNo gives the name. Otherwise the default name is
            // used with the channel number plus one, so channel 0 shows as 1.
            text.text = cameras.firstOrNull { it.channelNo == channelNo }?.cameraName
                ?: context.getString(R.string.nvr_carmera_default_name, channelNo + 1)
            // Clears any add listener left on a recycled row, so channel rows do nothing when
            // tapped.
            text.setOnClickListener(null)
        }
    }
}
