package com.hikvision.hikconnect.sdk.pre.biz

import java.util.concurrent.ConcurrentHashMap

/**
 * Gives the implementation of a business interface: for a.b.IXxxBiz the class a.b.impl.XxxBiz,
 * made once and shared.
 */
object BizFactory {

    private val instances = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> create(cls: Class<T>): T = instances.getOrPut(cls) {
        val name = cls.`package`!!.name + ".impl." + cls.simpleName.removePrefix("I")
        Class.forName(name, true, cls.classLoader).getDeclaredConstructor().newInstance()
    } as T
}
