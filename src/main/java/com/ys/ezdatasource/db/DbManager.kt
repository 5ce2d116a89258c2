/*
 * Keeps, for each record class, the DbListener list that stores call after saving or removing
 * records. Adding and removing take the lock. Notifying runs on the caller's thread, outside the
 * lock, over the list's copy-on-write snapshot.
 */
package com.ys.ezdatasource.db

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners on the records of a class: the stores tell it what they saved or removed.
 */
object DbManager {
    private val listeners = HashMap<Class<*>, CopyOnWriteArrayList<DbListener>>()

    @JvmStatic
    @Synchronized
    fun addListener(cls: Class<*>, listener: DbListener) {
        // Adding the same listener twice registers it twice, so it is told twice.
        listeners.getOrPut(cls) { CopyOnWriteArrayList() }.add(listener)
    }

    @JvmStatic
    @Synchronized
    fun removeListener(cls: Class<*>, listener: DbListener) {
        listeners[cls]?.remove(listener)
    }

    @JvmStatic
    fun notifyChanged(cls: Class<*>, list: List<*>) = listenersOf(cls).forEach { it.onChanged(list) }

    @JvmStatic
    fun notifyDeleted(cls: Class<*>, list: List<*>) = listenersOf(cls).forEach { it.onDeleted(list) }

    @Synchronized
    private fun listenersOf(cls: Class<*>): List<DbListener> = listeners[cls].orEmpty()
}
