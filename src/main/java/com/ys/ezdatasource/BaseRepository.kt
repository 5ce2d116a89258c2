package com.ys.ezdatasource

/**
 * A repository: the data sources (local store, cloud) of one kind of data are made for it.
 */
abstract class BaseRepository
