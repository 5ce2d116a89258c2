package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.content.Context
import com.hikvision.hikconnect.R

/** The panel's detector types: the value the panel names a zone's detector by, and its label. */
enum class DetectorType(val value: String?, val textResId: Int) {
    TRANSMITTER_DETECTOR("transmitterDetector", R.string.axzone_detector_transmitter),
    MAGNETIC_CONTACT("magneticContact", R.string.axzone_detector_magnetic_contact),
    PASSIVE_INFRARED_DETECTOR("passiveInfraredDetector", R.string.axzone_detector_pir),
    PANIC_BUTTON("panicButton", R.string.axzone_detector_panic_button);

    companion object {
        fun getDetectorType(value: String?): DetectorType? = values().firstOrNull { it.value == value }

        /** The label of the detector type named value; null for a type the app does not know. */
        fun getDetectorTypeStr(context: Context, value: String?): String? =
            getDetectorType(value)?.let { context.getString(it.textResId) }
    }
}
