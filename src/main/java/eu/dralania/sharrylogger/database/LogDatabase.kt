/*
 * Stores log entries in a local SQLite file: log_item holds one row per entry and log_extra_item
 * holds its key–value extras, linked by log_id. The helper class is itself the LogDao, so callers
 * insert an item first, which fills item.id, and then insert extras carrying that id. getAll
 * rebuilds the items with their extras in id order, and delete removes a batch of items and their
 * extras in one transaction.
 */
package eu.dralania.sharrylogger.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import eu.dralania.sharrylogger.dao.LogDao
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogExtraItem
import eu.dralania.sharrylogger.entity.LogItem
import eu.dralania.sharrylogger.entity.LogLevel

/**
 * databaseEncryptionKey is accepted but not used: the store is plain SQLite (no SQLCipher in the build).
 */
fun createLogDaoInstance(context: Context, databaseEncryptionKey: String): LogDao =
    LogDatabase(context.applicationContext)

/**
 * Version 1 of the file dralania_logs.db; onCreate runs only when the file is first created, on
 * the first use of writableDatabase or readableDatabase.
 */
private class LogDatabase(context: Context) : SQLiteOpenHelper(context, "dralania_logs.db", null, 1), LogDao {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE log_item (id INTEGER PRIMARY KEY AUTOINCREMENT, user_uuid TEXT NOT NULL, component TEXT NOT NULL, " +
                "timestamp INTEGER NOT NULL, level TEXT NOT NULL, message TEXT NOT NULL, version TEXT NOT NULL, os TEXT NOT NULL)"
        )
        // No foreign key ties log_id to log_item.id, so delete removes both sides itself.
        db.execSQL("CREATE TABLE log_extra_item (log_id INTEGER NOT NULL, key TEXT NOT NULL, value TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    override fun insert(item: LogItem) {
        item.id = writableDatabase.insertOrThrow("log_item", null, ContentValues().apply {
            put("user_uuid", item.userUuid)
            // Enums are stored by name and read back with valueOf, so renaming a constant makes
            // getAll throw on older rows.
            put("component", item.component.name)
            put("timestamp", item.timestamp)
            put("level", item.level.name)
            put("message", item.message)
            put("version", item.version)
            put("os", item.os)
        })
    }

    override fun insertExtras(extras: List<LogExtraItem>) {
        extras.forEach { extra ->
            writableDatabase.insertOrThrow("log_extra_item", null, ContentValues().apply {
                put("log_id", extra.logId)
                put("key", extra.key)
                put("value", extra.value)
            })
        }
    }

    override fun getAll(): List<LogItem> {
        val items = mutableListOf<LogItem>()
        // Ordering by the AUTOINCREMENT id returns entries in insertion order.
        readableDatabase.query("log_item", null, null, null, null, null, "id").use { c ->
            while (c.moveToNext()) {
                items += LogItem(
                    userUuid = c.getString(c.getColumnIndexOrThrow("user_uuid")),
                    component = LogComponent.valueOf(c.getString(c.getColumnIndexOrThrow("component"))),
                    timestamp = c.getLong(c.getColumnIndexOrThrow("timestamp")),
                    level = LogLevel.valueOf(c.getString(c.getColumnIndexOrThrow("level"))),
                    message = c.getString(c.getColumnIndexOrThrow("message")),
                    version = c.getString(c.getColumnIndexOrThrow("version")),
                    os = c.getString(c.getColumnIndexOrThrow("os"))
                ).apply { id = c.getLong(c.getColumnIndexOrThrow("id")) }
            }
        }
        items.forEach { item ->
            val extras = mutableMapOf<String, String>()
            // One extra query runs per item, so three items take four queries in all; a repeated
            // key keeps the value of the last row read.
            readableDatabase.query(
                "log_extra_item", arrayOf("key", "value"), "log_id = ?", arrayOf(item.id.toString()), null, null, null
            ).use { c ->
                while (c.moveToNext()) extras[c.getString(0)] = c.getString(1)
            }
            item.extras = extras
        }
        return items
    }

    override fun delete(items: List<LogItem>) {
        val db = writableDatabase
        // If any delete throws, endTransaction runs without setTransactionSuccessful and the whole
        // batch is rolled back.
        db.beginTransaction()
        try {
            items.forEach { item ->
                db.delete("log_extra_item", "log_id = ?", arrayOf(item.id.toString()))
                db.delete("log_item", "id = ?", arrayOf(item.id.toString()))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
