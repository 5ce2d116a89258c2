/*
 * Pairs each face-capture hint with a drawable resource and a string resource, exposed as imgResId
 * and descResId. FaceCaptureActivity puts FACE_PHONE, FULL_LIGHT and NO_MASK in its tip grid.
 */
package com.hikvision.hikconnect.entrance.convergence.user

import unnamed.ResDrawables
import unnamed.ResStrings

enum class CaptureFaceEnum(val imgResId: Int, val descResId: Int) {
    FACE_PHONE(ResDrawables.capture_face_tip_face_phone, ResStrings.capture_face_phone),
    FULL_LIGHT(ResDrawables.capture_face_tip_full_light, ResStrings.capture_full_light),
    NO_MASK(ResDrawables.capture_face_tip_no_mask, ResStrings.capture_face_no_mask),
    /**
     * The entries from here on use capture_face_error_ drawables, while the three above use
     * capture_face_tip_ drawables.
     */
    LOW_LIGHT(ResDrawables.capture_face_error_low_light, ResStrings.capture_low_light),
    FACE_FUZZY(ResDrawables.capture_face_error_fuzzy, ResStrings.capture_face_fuzzy),
    FACE_SMALL(ResDrawables.capture_face_error_small, ResStrings.capture_face_small),
    FACE_INCOMPLETE(ResDrawables.capture_face_error_imcomplete, ResStrings.capture_face_incomplete),
    NO_FACE_PHONE(ResDrawables.capture_face_error_no_face_phone, ResStrings.capture_no_face_phone)
}
