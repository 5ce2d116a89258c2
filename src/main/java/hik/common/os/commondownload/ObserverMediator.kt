/*
 * Keeps a private list of observers of any type, with null entries allowed.
 */
package hik.common.os.commondownload

import java.util.ArrayList

class ObserverMediator {
    private val observers: MutableList<Any?> = ArrayList()
}
