package com.ys.ezdatasource

/**
 * A data source of a repository (its local store or the cloud).
 */
open class BaseDataSource(val repository: BaseRepository)
