/*
 * Defines three row kinds of the cloud plan list that share one base type. Each holder looks up
 * its views by id once, when it is built, so filling a row later needs no further search of the
 * layout.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton

/** A row of the cloud plan list. */
open class CloudPlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** A channel's name and plan. */
class TopViewHolder(itemView: View) : CloudPlanViewHolder(itemView) {
    /**
     * Each of these ids must exist in the row's layout. Assigning the result to a non-null type
     * throws during construction if the id is missing.
     */
    val titleText: TextView = itemView.findViewById(R.id.cloud_plan_title)
    val disabledView: View = itemView.findViewById(R.id.cloud_plan_disabled)
    val enabledView: View = itemView.findViewById(R.id.cloud_plan_enabled)
    val planIcon: ImageView = itemView.findViewById(R.id.cloud_plan_icon)
    val planText: TextView = itemView.findViewById(R.id.cloud_plan_text)
    val descText: TextView = itemView.findViewById(R.id.cloud_plan_desc)
}

/** A further plan of the channel. */
class CenterViewHolder(itemView: View) : CloudPlanViewHolder(itemView) {
    /**
     * A further plan row reuses the same text ids as the top row, so its layout must also contain
     * them.
     */
    val planText: TextView = itemView.findViewById(R.id.cloud_plan_text)
    val descText: TextView = itemView.findViewById(R.id.cloud_plan_desc)
}

/** The channel's cloud recording switch. */
class BottomViewHolder(itemView: View) : CloudPlanViewHolder(itemView) {
    val switchButton: HikSwitchButton = itemView.findViewById(R.id.cloud_plan_switch)
    val enabledView: View = itemView.findViewById(R.id.cloud_plan_enabled)
}
