/*
 * Opens, when id is 0, ModifyAgencyChannelNameActivity for result with request code 1001, passing
 * the channel's serial, number and name as extras; other ids do nothing.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.gateway.box.page.setting.channellist.ModifyAgencyChannelNameActivity

/** A channel's entry, chosen by number: 0 opens the channel's rename page (request 1001). */
class JumpClickListener(
    private val owner: Any,
    private val serial: String,
    private val channelNo: Int,
    private val channelName: String,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // owner must be an Activity here, or the cast throws; its onActivityResult receives
            // code 1001.
            0 -> (owner as Activity).startActivityForResult(
                Intent(owner, ModifyAgencyChannelNameActivity::class.java)
                    .putExtra("KEY_SERIAL", serial)
                    .putExtra("KEY_CHANNEL_NO", channelNo)
                    .putExtra("KEY_CHANNEL_NAME", channelName), 1001
            )
        }
    }
}
