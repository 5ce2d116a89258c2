package com.ys.ezdatasource.db

/**
 * Told of the records of one class that were stored or removed.
 */
interface DbListener {
    fun onChanged(list: List<*>)

    fun onDeleted(list: List<*>)
}
