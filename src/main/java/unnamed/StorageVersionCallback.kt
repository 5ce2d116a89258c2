package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyStorageVersionHolder

/** Shows the device's version on its storage row. */
class StorageVersionCallback(private val holder: AgencyStorageVersionHolder) : (String) -> Unit {
    override fun invoke(version: String) {
        (holder.findView(R.id.storage_version) as TextView?)?.text = version
    }
}
