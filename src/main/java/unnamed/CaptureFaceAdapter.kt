/*
 * Shows the face-capture tips in a RecyclerView: one item_capture_face row per CaptureFaceEnum
 * entry, with its image and text drawn from that entry's resource ids.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.entrance.convergence.user.CaptureFaceEnum

/** The face-capture tips: each its picture above its text. */
class CaptureFaceAdapter(private val context: Context, private val items: List<CaptureFaceEnum>) :
    RecyclerView.Adapter<CaptureFaceAdapter.Holder>() {

    /**
     * Holds only the row; binding looks up its two views by id each time.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Inflates with the adapter's context and leaves attaching to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_capture_face, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * The image and the text at each position both come from the same entry.
         */
        holder.itemView.findViewById<ImageView>(R.id.capture_face_iv).setImageResource(items[position].imgResId)
        holder.itemView.findViewById<TextView>(R.id.capture_face_tv).setText(items[position].descResId)
    }

    override fun getItemCount() = items.size
}
