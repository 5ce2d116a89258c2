/*
 * Keeps the best location fix seen so far and passes it on. The framework calls locationListener
 * with each fix, isBetterLocation decides whether that fix replaces bestLocation, and then the
 * listener is handed bestLocation either way. A message with what 0 sent to timeoutHandler on the
 * main looper removes locationListener from locationManager. locationManager must be set before
 * that message runs, or nothing is removed.
 */
package unnamed

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * Location fixes through the framework's LocationManager. Updates stop when the timeout
 * (message 0) fires.
 */
object SystemLocationHelper {
    var bestLocation: Location? = null
    var listener: AlarmPermissionListener? = null
    var locationManager: LocationManager? = null

    val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            if (isBetterLocation(location, bestLocation)) {
                bestLocation = location
            }
            // Runs on every fix, even one that lost to the current best, so the listener can get
            // the same location again.
            listener?.onLocationChanged(bestLocation)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    val timeoutHandler = Handler(Looper.getMainLooper()) {
        if (it.what == 0) {
            // Any other message is still consumed (true) but changes nothing.
            locationManager?.removeUpdates(locationListener)
        }
        true
    }

    /** A newer fix wins unless it is clearly less accurate; a fix over two minutes newer always wins. */
    fun isBetterLocation(location: Location, current: Location?): Boolean {
        if (current == null) {
            return true
        }
        val delta = location.time - current.time
        if (delta > 120000L) {
            return true
        }
        if (delta < -120000L) {
            return false
        }
        val accuracyDelta = location.accuracy - current.accuracy
        // Within two minutes, a more accurate fix (smaller accuracy radius) always wins, and a
        // less accurate one wins only if it is newer and at most 200 worse. For example, 30 s
        // newer at 250 against 100 is 150 worse and wins, while 300 against 50 is 250 worse and
        // loses.
        return accuracyDelta < 0 || (delta > 0 && accuracyDelta <= 200)
    }
}
