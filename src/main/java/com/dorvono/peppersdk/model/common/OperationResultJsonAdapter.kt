/*
 * Converts OperationResult to and from JSON, mapping the JSON names "status" and "isRetryable"
 * onto operationStatus and retryable and keeping the other eight names as they are. fromJson
 * records in a bit mask which keys were present. When all ten appear it calls the constructor
 * directly; otherwise it calls the Kotlin default-arguments constructor by reflection, so absent
 * keys take the class's declared defaults. The reflected constructor is looked up on first need
 * and kept in constructorCache for later calls.
 */
package com.dorvono.peppersdk.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import operation.OperationStatus

class OperationResultJsonAdapter(moshi: Moshi) : JsonAdapter<OperationResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "etaMs",
      "resultId", "errorMessage", "errorCode", "createdAt", "updatedAt", "isRetryable",
      "errorData")

  /**
   * One adapter serves all six nullable String properties, so a JSON null for any of them is
   * stored as null rather than rejected.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java,
        emptySet(), "id")

  private val operationStatusAdapter: JsonAdapter<OperationStatus> =
      moshi.adapter(OperationStatus::class.java, emptySet(), "operationStatus")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(),
      "etaMs")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE,
        emptySet(), "retryable")

  private val mapAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, java.lang.String::class.java,
      Any::class.java), emptySet(), "errorData")

  /**
   * Volatile so a constructor stored by one thread is seen by others; if two threads race on the
   * first lookup, the later write just replaces an equal Constructor.
   */
  @Volatile
  private var constructorCache: Constructor<OperationResult>? = null

  override fun fromJson(reader: JsonReader): OperationResult {
    var id: String? = null
    var operationStatus: OperationStatus? = null
    // etaMs and retryable start at their declared defaults, but on the reflective path the
    // constructor ignores these values whenever the matching mask bit is still set.
    var etaMs: Long? = 0L
    var resultId: String? = null
    var errorMessage: String? = null
    var errorCode: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var retryable: Boolean? = false
    var errorData: Map<String, Any>? = null
    // Every bit starts set, and bit i stands for the i-th constructor parameter; a set bit tells
    // the defaults constructor to use that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // Clearing bit 0 records that id was present, even if its value was an explicit JSON
          // null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          operationStatus = operationStatusAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("operationStatus", "status", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          etaMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("etaMs", "etaMs", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          resultId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          errorMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          errorCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          updatedAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          retryable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("retryable", "isRetryable", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          errorData = mapAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFC00 has the low ten bits cleared, one per property, so this holds only when every key
    // appeared. The non-null assertions below therefore cannot fail. Example: an object with only
    // id and status leaves mask0 at 0xFFFFFFFC, so the reflective branch runs and etaMs becomes 0,
    // retryable becomes false and the rest become null.
    return if (mask0 == 0xFFFFFC00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      OperationResult(
          id = id,
          operationStatus = operationStatus!!,
          etaMs = etaMs!!,
          resultId = resultId,
          errorMessage = errorMessage,
          errorCode = errorCode,
          createdAt = createdAt,
          updatedAt = updatedAt,
          retryable = retryable!!,
          errorData = errorData)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorCache ?:
          (OperationResult::class.java.getDeclaredConstructor(
          java.lang.String::class.java,
          OperationStatus::class.java,
          java.lang.Long.TYPE,
          java.lang.String::class.java,
          java.lang.String::class.java,
          java.lang.String::class.java,
          java.lang.String::class.java,
          java.lang.String::class.java,
          java.lang.Boolean.TYPE,
          Map::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).let {
        this.constructorCache = it;
        it
      })
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter. A null passed for a missing status is replaced by its default inside the
      // constructor.
      return localConstructor.newInstance(
      id,
      operationStatus,
      etaMs,
      resultId,
      errorMessage,
      errorCode,
      createdAt,
      updatedAt,
      retryable,
      errorData,
      mask0,
      null)
    }
  }

  override fun toJson(writer: JsonWriter, `value`: OperationResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written under the same JSON names the reader matches, so the output of
    // toJson can be read back by fromJson.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("status")
    operationStatusAdapter.toJson(writer, value.operationStatus)
    writer.name("etaMs")
    longAdapter.toJson(writer, value.etaMs)
    writer.name("resultId")
    stringAdapter.toJson(writer, value.resultId)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value.errorMessage)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value.errorCode)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("isRetryable")
    booleanAdapter.toJson(writer, value.retryable)
    writer.name("errorData")
    mapAdapter.toJson(writer, value.errorData)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OperationResult)"
}
