package com.ys.ezdatasource.db

/**
 * One database: its name, the module of record classes it holds and its encryption key.
 */
interface RealmComponent {
    fun dbName(): String

    fun realmModule(): Any

    fun encryptionKey(): String
}
