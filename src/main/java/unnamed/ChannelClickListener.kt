/*
 * Handles a tap on a channel row. With id 3 it takes the row's channel from the gateway box list
 * adapter and opens the jump page with the box serial, channel number and channel name.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.gateway.box.page.setting.channellist.AgencyChannelJumpActivity
import com.hikvision.hikconnect.gateway.box.page.setting.channellist.AgencyChannelListActivity

/** A channel of a list, chosen by number: 3 opens the gateway box channel's page. */
class ChannelClickListener(private val owner: Any, private val adapter: Any, private val position: Int, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            3 -> {
                // Id 3 needs an AgencyChannelListActivity owner and its ChannelAdapter, or the
                // casts throw.
                val activity = owner as AgencyChannelListActivity
                // position must still index the adapter's items when the tap happens.
                val channel = (adapter as AgencyChannelListActivity.ChannelAdapter).items[position]
                activity.startActivity(
                    Intent(activity, AgencyChannelJumpActivity::class.java)
                        .putExtra("KEY_SERIAL", activity.serialNo)
                        .putExtra("KEY_CHANNEL_NO", channel.channelNo)
                        .putExtra("KEY_CHANNEL_NAME", channel.channelName)
                )
            }
        }
    }
}
