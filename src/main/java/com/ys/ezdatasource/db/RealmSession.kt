package com.ys.ezdatasource.db

/**
 * A session on the database a component names. The records live in this process's memory, one
 * store per database name, for as long as the app runs (nothing is written to disk, so the
 * component's encryption key protects nothing here and is not used).
 */
class RealmSession(private val component: RealmComponent) : DbSession {

    override fun <T : Any> dao(cls: Class<T>): Dao<T> = MemoryDao(table(component.dbName(), cls), cls)

    private class MemoryDao<T : Any>(private val records: MutableList<Any>, private val cls: Class<T>) : Dao<T> {

        private val key = generateSequence<Class<*>>(cls) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
            ?.apply { isAccessible = true }

        override fun insertOrUpdate(record: T) {
            synchronized(records) {
                if (key != null) {
                    val id = key.get(record)
                    records.removeAll { key.get(it) == id }
                }
                records.add(record)
            }
        }

        override fun select(query: Query): List<T> = synchronized(records) {
            records.filter { query.matches(it) }.map { cls.cast(it) }
        }

        override fun delete(query: Query) {
            synchronized(records) { records.removeAll { query.matches(it) } }
        }
    }

    companion object {
        private val stores = HashMap<String, HashMap<Class<*>, MutableList<Any>>>()

        @Synchronized
        private fun table(dbName: String, cls: Class<*>): MutableList<Any> =
            stores.getOrPut(dbName) { HashMap() }.getOrPut(cls) { ArrayList() }

        /** Drops every database's records (the user's data when the user signs out). */
        @JvmStatic
        @Synchronized
        fun clear(dbName: String) {
            stores.remove(dbName)
        }
    }
}
