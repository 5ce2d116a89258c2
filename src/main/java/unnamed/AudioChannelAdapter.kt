package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelCameraInfoV2Model
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter

/**
 * The channel picker's cameras: name (ticked when picked) and the voice last pushed to it. choice
 * is the picker's kind (1: one camera), the only one its page uses.
 */
class AudioChannelAdapter(private val click: (Int) -> Unit, @Suppress("UNUSED_PARAMETER") choice: Int) :
    BaseRecycleViewAdapter<ChannelCameraInfoV2Model>() {

    override fun createItemView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_audio_channel, parent, false)

    override fun bindItem(holder: ViewHolder, position: Int, viewType: Int) {
        val camera = items[position]
        holder.itemView.findViewById<CheckedTextView>(R.id.channel_name).apply {
            text = camera.cameraName
            isChecked = camera.selected
        }
        holder.itemView.findViewById<TextView>(R.id.channel_voice).text =
            camera.lastConfigStatus.joinToString { it.audioName }
        holder.itemView.setOnClickListener { click(holder.adapterPosition) }
    }
}
