/*
 * Keeps one process-wide map from panel id to PyronixInfo. The first lookup of an id creates an
 * empty entry, so updateState on an unknown panel records it.
 */
package unnamed

import com.hikvision.hikconnect.pyronix.bean.PyronixInfo

/** The Pyronix panels' states, by panel id. */
class PyronixInfoManager private constructor() {
    private val infos = HashMap<String, PyronixInfo>()

    fun getPyronixInfo(panelId: String): PyronixInfo = infos.getOrPut(panelId) { PyronixInfo() }

    fun updateState(panelId: String, connected: Boolean) {
        getPyronixInfo(panelId).connected = connected
    }

    companion object {
        private val instance = PyronixInfoManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
