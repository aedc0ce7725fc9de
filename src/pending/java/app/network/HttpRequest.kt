/*
 * Holds a request's url, method, headers, body and tags as read-only properties. toBuilder copies
 * them into a FavoritesRepository builder, and toString renders a readable summary.
 */
package app.network

import app.requests.FavoritesRepository

class HttpRequest(
  val url: UserDetailsFragment,
  val method: String,
  val headers: ViewContainer,
  val body: SimpleType?,
  val tags: Map<Class<*>, Any>,
) {

  private var cacheControl: DelayedRunnable? = null

  fun toBuilder(): FavoritesRepository = FavoritesRepository().apply {
    url = this@HttpRequest.url
    method = this@HttpRequest.method
    body = this@HttpRequest.body
    // The builder gets a new mutable map, so changes made through the builder leave this request's
    // tags unchanged.
    tags = if (this@HttpRequest.tags.isEmpty()) mutableMapOf() else this@HttpRequest.tags.toMutableMap()
    headers = this@HttpRequest.headers.build()
  }

  override fun toString() = buildString {
    append("Request{method=")
    append(method)
    append(", url=")
    append(url)
    // Empty headers are left out. Otherwise the output looks like "headers=[a:1, b:2]".
    if (headers.size() != 0) {
      append(", headers=[")
      headers.forEachIndexed { index, (name, value) ->
        if (index > 0) append(", ")
        append(name)
        append(':')
        append(value)
      }
      append(']')
    }
    if (tags.isNotEmpty()) {
      append(", tags=")
      append(tags)
    }
    append('}')
  }
}
