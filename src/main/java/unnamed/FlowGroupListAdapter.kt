/*
 * Binds a mixed list to text rows. Report items show their text. Group items show name, count and
 * threshold, and send clicks to FlowGroupItemClickListener. Each branch sets the text, colour and
 * listener, so a recycled row keeps nothing from its last item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.flow.control.group.entity.FlowGroupEntity
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupReportModel

/** The passenger flow groups' rows: the report, then each group with the people in it (over its threshold: the warning colour). */
class FlowGroupListAdapter(private val items: List<Any>, private val click: FlowGroupItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_flow_group, parent, false)) {}

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        when (val item = items[position]) {
            is FlowGroupReportModel -> {
                text.text = item.reportDetail
                text.setTextColor(text.context.getColor(R.color.flow_group_normal))
                // Clearing the listener stops a recycled group row's click from firing on the
                // report row.
                text.setOnClickListener(null)
            }
            is FlowGroupEntity -> {
                text.text = text.context.getString(R.string.flow_group_row, item.groupName, item.currentNum, item.threshold)
                // Warns only when threshold is at least 1 and currentNum has reached it. With
                // threshold 10, 10 people warns and 9 does not; threshold 0 never warns.
                text.setTextColor(text.context.getColor(if (item.threshold in 1..item.currentNum) R.color.flow_group_over else R.color.flow_group_normal))
                text.setOnClickListener { click.onItemClick(item) }
            }
        }
    }
}
