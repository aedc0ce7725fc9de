package com.dorvono.peppersdk.model.events

import java.io.Serializable

/**
 * The typed view of an [Action]'s "context" object: the order it is about and the location, user
 * and tenant it happened at or for (each an object with an id and a title or name).
 */
class ActionContext(val values: Map<String, Any?>) : Serializable {

  val orderId: String? get() = values["orderId"]?.toString()

  val location: Location? get() = (values["location"] as? Map<*, *>)?.let { Location(it) }

  val user: User? get() = (values["user"] as? Map<*, *>)?.let { User(it) }

  val tenant: Tenant? get() = (values["tenant"] as? Map<*, *>)?.let { Tenant(it) }

  /** The venue of the entry; the backend sends its name as "title". */
  class Location(private val values: Map<*, *>) {
    val id: String? get() = values["id"]?.toString()
    val title: String? get() = values["title"] as? String ?: values["name"] as? String
    val name: String? get() = title
  }

  /** The user the entry names (for example who checked in). */
  class User(private val values: Map<*, *>) {
    val id: String? get() = values["id"]?.toString()
    val name: String? get() = values["name"] as? String
  }

  /** The merchant the entry happened at; receipts show its title. */
  class Tenant(private val values: Map<*, *>) {
    val id: String? get() = values["id"]?.toString()
    val title: String? get() = values["title"] as? String ?: values["name"] as? String
  }
}
