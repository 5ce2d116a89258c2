package unnamed

import android.view.View
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyDoorOpenHolder

/** Shows the door's open time (seconds) the device reported on its row. */
class DoorStatusCallback(private val holder: AgencyDoorOpenHolder) : (Int) -> Unit {
    override fun invoke(seconds: Int) {
        holder.selectedTime = seconds
        holder.loadingProgress?.visibility = View.GONE
        holder.openDoorInfo?.let {
            it.visibility = View.VISIBLE
            it.text = it.context.getString(R.string.agency_door_open_seconds, seconds)
        }
    }
}
