package eu.dralania.sharrylogger.dao

import eu.dralania.sharrylogger.entity.LogExtraItem
import eu.dralania.sharrylogger.entity.LogItem

interface LogDao {

    /**
     * Sets item.id to the stored row's id.
     */
    fun insert(item: LogItem)

    fun insertExtras(extras: List<LogExtraItem>)

    /**
     * Every stored item, oldest first, with its extras.
     */
    fun getAll(): List<LogItem>

    /**
     * Removes the items and their extras.
     */
    fun delete(items: List<LogItem>)
}
