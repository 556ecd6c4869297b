/*
 * Keeps the batch dispatcher's log records in a file so they outlast the process. The serializer
 * turns each record into protobuf bytes through a Wire adapter. The collector writes each record
 * as a four-byte big-endian length and then the bytes, and rereads the whole file on each peek,
 * remove and size. Every public collector method is synchronized on the collector and runs inside
 * guard, so an IOException gives the fallback value instead of being thrown. Records that fail to
 * decode come back as emptyValue and are left out of peek.
 */
package com.stripe.batchdispatcher.collectors

import com.squareup.wire.ProtoAdapter
import com.stripe.batchdispatcher.Collector
import com.stripe.jvmcore.clientlogger.observabilitydata.WireLogger
import com.stripe.loggingmodels.LoggerExceptionListener
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.DropReason
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.ProtobufType
import dagger.Lazy
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Encodes the records of a queue file; a record that does not decode is reported and read as
 * [emptyValue], which the collector skips.
 */
class QueueFileProtoSerializer<T : Any>(
  private val adapter: ProtoAdapter<T>,
  val emptyValue: T,
  private val wireLogger: WireLogger,
  private val monitorLogSystem: MonitorLogSystem,
  private val protobufType: ProtobufType,
) {
  fun toBytes(value: T): ByteArray = adapter.encode(value)

  fun fromBytes(bytes: ByteArray): T = try {
    adapter.decode(bytes)
  } catch (e: IOException) {
    wireLogger.e("unreadable record dropped", e)
    monitorLogSystem.onException(LoggingFramework.TAPE, DropReason.CORRUPT_FILE, protobufType, e.toString())
    emptyValue
  }
}

/**
 * A [Collector] over a queue file: records are appended, each after its length, and kept there until
 * removed, so that they outlive the process.
 */
class QueueFileCollector<T : Any>(
  private val serializer: QueueFileProtoSerializer<T>,
  private val file: Lazy<File>,
  private val loggerExceptionListener: LoggerExceptionListener,
  private val logWriter: LogWriter,
  private val monitorLogSystem: MonitorLogSystem,
  private val protobufType: ProtobufType,
) : Collector<T> {
  @Synchronized
  override fun collect(item: T) = guard(Unit) {
    // Creates missing parent directories; if they cannot be made, opening the stream below throws
    // FileNotFoundException, an IOException that guard handles.
    file.get().parentFile?.mkdirs()
    // Append mode keeps the records already there: a 10-byte record adds 14 bytes, the 4-byte
    // length first.
    DataOutputStream(FileOutputStream(file.get(), true)).use {
      val bytes = serializer.toBytes(item)
      it.writeInt(bytes.size)
      it.write(bytes)
    }
  }

  /**
   * Takes the first max records in file order and then drops those that decoded to emptyValue, so
   * fewer than max can come back: with max 3 and the second record undecodable, two are returned.
   */
  @Synchronized
  override fun peek(max: Int): List<T> = guard(emptyList()) { readAll().take(max).filter { it != serializer.emptyValue } }

  @Synchronized
  override fun remove(count: Int) = guard(Unit) {
    // Drops the first count records as raw bytes, without decoding them; a count past the end
    // leaves an empty file.
    val rest = readRaw().drop(count)
    // outputStream() truncates the file, so this rewrite replaces it entirely with the kept
    // records.
    DataOutputStream(file.get().outputStream()).use { out -> rest.forEach { out.writeInt(it.size); out.write(it) } }
  }

  /**
   * Counts raw records, including any that would decode to emptyValue.
   */
  @Synchronized
  override fun size(): Int = guard(0) { readRaw().size }

  private fun readAll(): List<T> = readRaw().map(serializer::fromBytes)

  private fun readRaw(): List<ByteArray> {
    val f = file.get()
    // A file that does not exist yet reads as no records.
    if (!f.isFile) return emptyList()
    val records = mutableListOf<ByteArray>()
    DataInputStream(f.inputStream().buffered()).use { input ->
      while (true) {
        // readInt throws EOFException both at a clean end and when fewer than four length bytes
        // remain, and either way reading stops; a cut-off body makes readFully throw instead,
        // which reaches guard.
        val size = try {
          input.readInt()
        } catch (e: EOFException) {
          break
        }
        // A negative length, or one larger than the whole file, can only come from damaged bytes;
        // throwing hands the file to guard before a huge array is allocated.
        if (size < 0 || size > f.length()) throw IOException("Record length $size out of range")
        records += ByteArray(size).also { input.readFully(it) }
      }
    }
    return records
  }

  /** A failing queue file is reported, deleted and started anew. */
  private fun <R> guard(fallback: R, block: () -> R): R = try {
    block()
  } catch (e: IOException) {
    logWriter.e(TAG, "Queue file ${file.get().name} failed; its records are dropped", e)
    loggerExceptionListener.onException(e)
    monitorLogSystem.onException(LoggingFramework.TAPE, DropReason.CORRUPT_FILE, protobufType, e.toString())
    // Deleting the file means the next collect starts a new file.
    file.get().delete()
    fallback
  }

  private companion object {
    const val TAG = "QueueFileCollector"
  }
}
