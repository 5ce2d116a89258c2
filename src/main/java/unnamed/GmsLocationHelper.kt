/*
 * Holds the shared state for fused location updates. GmsSuccessListener starts updates into
 * locationCallback, which stores each fix and passes it to the listener. A main-looper handler
 * stops updates on message 0. release stops updates, drops pending messages and clears the clients
 * and the listener, but keeps lastLocation and locationRequest.
 */
package unnamed

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.SettingsClient

/**
 * Location fixes through Google's fused provider. Updates stop when the timeout (message 0) fires
 * or on release.
 */
object GmsLocationHelper {
    /**
     * The most recent fix. It is kept after release.
     */
    var lastLocation: Location? = null
    /**
     * Told of each new fix. While it is null, fixes are only stored.
     */
    var listener: AlarmPermissionListener? = null
    var fusedLocationClient: FusedLocationProviderClient? = null
    var settingsClient: SettingsClient? = null
    /**
     * GmsSuccessListener reads this; while it is null, no updates start.
     */
    var locationRequest: LocationRequest? = null

    /**
     * One callback instance, so removeLocationUpdates can stop exactly what requestLocationUpdates
     * started.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            // A null result, or one with no location, is ignored and lastLocation stays as it was.
            val location = result?.lastLocation ?: return
            lastLocation = location
            listener?.onLocationChanged(location)
        }
    }

    /**
     * Only a message with what == 0 stops updates, but every message is reported as handled
     * (true).
     */
    val timeoutHandler = Handler(Looper.getMainLooper()) {
        if (it.what == 0) {
            fusedLocationClient?.removeLocationUpdates(locationCallback)
        }
        true
    }

    fun release() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        // Passing null removes every pending message, so a queued timeout cannot fire after
        // release.
        timeoutHandler.removeCallbacksAndMessages(null)
        // From here on, the timeout and GmsSuccessListener do nothing until a client is set again.
        fusedLocationClient = null
        settingsClient = null
        listener = null
    }
}
