package com.hikvision.hikconnect.axiom2.constant

/** The kinds of external devices an area can be linked to, with the panel's name of the kind. */
enum class LinkExtDevTypeEnum(val type: String, val extDevType: ExtDevType) {
    KEYPAD("keypad", ExtDevType.KeyPad),
    CARD_READER("cardReader", ExtDevType.CardReader),
    SIREN("siren", ExtDevType.Siren),
    OUTPUT("output", ExtDevType.Output);

    companion object {
        fun fromExtDevType(type: ExtDevType): LinkExtDevTypeEnum = values().first { it.extDevType == type }

        fun fromType(type: String?): LinkExtDevTypeEnum? = values().firstOrNull { it.type == type }
    }
}
