package com.hikvision.hikconnect.isapi

import java.lang.reflect.Type

/** Turns a value of F into T: a request object into body text, or a reply text into an object. */
interface BodyConvert<F, T> {

    fun covert(value: F): T

    /** Gives the ISAPIEmitter its converters for each type and body format. */
    abstract class Factory {
        abstract fun serializeConvert(type: Type, bodyType: BodyType?): BodyConvert<*, String>

        /** null: no converter for this type. */
        abstract fun deserializeConvert(type: Type, bodyType: BodyType?): BodyConvert<String, *>?
    }
}
