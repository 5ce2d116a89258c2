/*
 * Inflates one row per voice, showing its displayName ticked when isSelected is set. Clicks on the
 * row and on its play button hand the row's position to the select and play functions.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter

/** The phone's voices: a row (its name, ticked when picked) and its play button, each calling back with the position. */
open class VoiceConfigAdapter(private val play: (Int) -> Unit, private val select: (Int) -> Unit) : BaseRecycleViewAdapter<PcmModel>() {

    override fun createItemView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_custom_voice, parent, false)

    override fun bindItem(holder: ViewHolder, position: Int, viewType: Int) {
        val voice = items[position]
        holder.itemView.findViewById<CheckedTextView>(R.id.voice_name).apply {
            text = voice.displayName
            isChecked = voice.isSelected
        }
        // adapterPosition is read at click time rather than taken from the bound position, so a
        // moved row reports where it is now; it is -1 once the row has left the adapter.
        holder.itemView.setOnClickListener { select(holder.adapterPosition) }
        holder.itemView.findViewById<View>(R.id.voice_play).setOnClickListener { play(holder.adapterPosition) }
    }
}
