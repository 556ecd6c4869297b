package com.stripe.sqldelight

import java.sql.SQLException

/**
 * The outcome of a database operation: its value, or the failure, told apart so that a corrupt file
 * can be deleted and made anew.
 */
sealed class DbOutcome<out T> {
  data class Success<T>(val value: T) : DbOutcome<T>()

  sealed class Failure : DbOutcome<Nothing>() {
    abstract val cause: Throwable

    data class CorruptFile(override val cause: Throwable) : Failure()

    data class Error(override val cause: Throwable) : Failure()
  }
}

fun DbOutcome.Failure.throwable(): Throwable = cause

/**
 * Runs database operations and classifies what they throw. In a debug build an error that is not
 * the database's (a fault of the calling code) is thrown on.
 */
class RunDbOperation(private val isDebugBuild: Boolean) {
  fun <T> runOperation(block: () -> T): DbOutcome<T> = try {
    DbOutcome.Success(block())
  } catch (e: SQLException) {
    val message = e.message.orEmpty()
    if ("SQLITE_CORRUPT" in message || "SQLITE_NOTADB" in message) DbOutcome.Failure.CorruptFile(e) else DbOutcome.Failure.Error(e)
  } catch (e: RuntimeException) {
    if (isDebugBuild && e.cause !is SQLException) throw e
    DbOutcome.Failure.Error(e)
  }
}
