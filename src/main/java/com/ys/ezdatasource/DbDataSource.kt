package com.ys.ezdatasource

import com.ys.ezdatasource.db.DbSession

/**
 * A data source kept in a local database; the subclass says which database (newSession).
 */
abstract class DbDataSource(val repository: BaseRepository) {

    private val session: DbSession by lazy { newSession() }

    abstract fun newSession(): DbSession

    fun getDbSession(): DbSession = session
}
