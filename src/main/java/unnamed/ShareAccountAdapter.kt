package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.page.detail.share.ShareAccountSelectInfo

/**
 * The accounts to share a site's devices with, each ticked or not; ticking changes the account's
 * selected flag in the list itself.
 */
class ShareAccountAdapter(private val accounts: List<ShareAccountSelectInfo>) : RecyclerView.Adapter<ShareAccountAdapter.Holder>() {

    class Holder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_account, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val account = accounts[position]
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = account.account
        holder.box.isChecked = account.selected
        holder.box.setOnCheckedChangeListener { _, checked -> account.selected = checked }
    }

    override fun getItemCount() = accounts.size
}
