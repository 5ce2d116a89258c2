/*
 * Matches records by equality on named fields, which are read through reflection. The equalTo
 * conditions combine with AND, and an empty query matches every record.
 */
package com.ys.ezdatasource.db

/**
 * Conditions on a record's fields, all of which must hold.
 */
class Query {
    private val equals = LinkedHashMap<String, Any?>()

    fun equalTo(field: String, value: Any?): Query = apply { equals[field] = value }

    fun matches(record: Any): Boolean = equals.all { (field, value) -> fieldValue(record, field) == value }

    companion object {
        internal fun fieldValue(record: Any, field: String): Any? {
            // Walks up from the record's class, so a field declared in a superclass is found. The
            // nearest declaration wins.
            var cls: Class<*>? = record.javaClass
            while (cls != null) {
                cls.declaredFields.firstOrNull { it.name == field }?.let {
                    it.isAccessible = true
                    return it.get(record)
                }
                cls = cls.superclass
            }
            throw IllegalArgumentException("no field $field in ${record.javaClass.name}")
        }
    }
}
