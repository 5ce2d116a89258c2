package com.ys.ezdatasource.db

/**
 * An open database: the records of each class are reached through dao.
 */
interface DbSession {
    fun <T : Any> dao(cls: Class<T>): Dao<T>
}

/**
 * The records of one class in one database.
 */
interface Dao<T : Any> {
    /** Adds the record, replacing the one with the same primary key. */
    fun insertOrUpdate(record: T)

    fun select(query: Query): List<T>

    fun selectOne(query: Query): T? = select(query).firstOrNull()

    fun delete(query: Query)
}
