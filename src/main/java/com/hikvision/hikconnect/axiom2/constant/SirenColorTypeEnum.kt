package com.hikvision.hikconnect.axiom2.constant

import unnamed.AxiomDrawables

/** A siren's housing colour as the panel names it, and its picture. */
enum class SirenColorTypeEnum(val color: String, val bigImgId: Int = AxiomDrawables.axiom2_default_device) {
    WHITE("white"),
    BLACK("black");

    companion object {
        fun getByColor(color: String?): SirenColorTypeEnum? = values().firstOrNull { it.color == color }
    }
}
