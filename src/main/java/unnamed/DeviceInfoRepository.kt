package unnamed

import com.ys.ezdatasource.db.Dao
import com.ys.ezdatasource.db.Query

/** Look-ups in the app's stores. */
object DeviceInfoRepository {
    /** The first record of the dao whose field equals the value, or null. */
    @JvmStatic
    fun findByField(field: String, value: Any?, dao: Dao<*>): Any? = dao.selectOne(Query().equalTo(field, value))
}
