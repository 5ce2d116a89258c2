/*
 * Starts fused location updates once the settings check passes. It uses the request, client and
 * callback stored in GmsLocationHelper, and fixes arrive on the main looper.
 */
package unnamed

import android.os.Looper
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

/** The location settings allow the request: updates start. */
class GmsSuccessListener : OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(response: LocationSettingsResponse?) {
        // If no request is stored, nothing starts.
        val request = GmsLocationHelper.locationRequest ?: return
        // A null client, as after release, skips the call.
        GmsLocationHelper.fusedLocationClient?.requestLocationUpdates(
            request, GmsLocationHelper.locationCallback, Looper.getMainLooper()
        )
    }

    /**
     * One shared instance; the class holds no state of its own.
     */
    companion object {
        @JvmField
        val INSTANCE = GmsSuccessListener()
    }
}
