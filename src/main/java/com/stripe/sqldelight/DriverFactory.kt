package com.stripe.sqldelight

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlDriver
import java.io.File

/**
 * The database files of the SDK, in the app's database directory.
 */
class SqlDelightDatabaseFileContext(val directory: File) {
  fun databaseFile(name: String): File = File(directory, name)

  /** Deletes the database and its journal files. */
  fun deleteDatabaseFile(name: String) {
    listOf("", "-journal", "-wal", "-shm").forEach { File(directory, name + it).delete() }
  }

  fun getDatabaseFileSize(name: String): DatabaseFileSize {
    val main = databaseFile(name)
    if (!main.isFile) return DatabaseFileSize.Unresolvable("no file ${main.name}")
    fun size(suffix: String) = File(directory, name + suffix).let { if (it.isFile) it.length() else 0L }
    return DatabaseFileSize.Measured(main.length(), size("-journal"), size("-wal"), size("-shm"))
  }
}

sealed class DatabaseFileSize {
  data class Measured(val mainFileBytes: Long, val journalBytes: Long, val walBytes: Long, val shmBytes: Long) : DatabaseFileSize()

  data class Unresolvable(val reason: String) : DatabaseFileSize()
}

/** Where the SDK's databases lie. */
fun interface SqlDelightDatabaseDirectoryProvider {
  fun databaseDirectory(): File
}

/**
 * Opens SQLDelight databases by file name (SQLite through JDBC), creating their tables.
 */
class DriverFactory(private val fileContext: SqlDelightDatabaseFileContext) {
  fun createDriver(schema: SqlSchema<QueryResult.Value<Unit>>, name: String): SqlDriver {
    val file = fileContext.databaseFile(name)
    file.parentFile?.mkdirs()
    return JdbcSqliteDriver("jdbc:sqlite:${file.absolutePath}").also { schema.create(it) }
  }
}
