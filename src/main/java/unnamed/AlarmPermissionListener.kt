package unnamed

import android.location.Location

/** Receives the location fixes of GmsLocationHelper and SystemLocationHelper. */
interface AlarmPermissionListener {
    fun onLocationChanged(location: Location?)
}
