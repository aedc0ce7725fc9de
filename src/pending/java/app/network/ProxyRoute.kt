/*
 * Compares routes as values over the address, proxy and socket address, with a hash built from the
 * same three fields. toString shows only the socket address.
 */
package app.network

import java.net.InetSocketAddress
import java.net.Proxy

class ProxyRoute(val address: DobClickListener, val proxy: Proxy, val socketAddress: InetSocketAddress) {
  override fun equals(other: Any?) =
    other is ProxyRoute &&
      other.address == address &&
      other.proxy == proxy &&
      other.socketAddress == socketAddress

  override fun hashCode(): Int {
    // Each field is folded into the hash as 31*result+hash, starting at 17. Objects that are equal
    // therefore always hash the same.
    var result = 17
    result = 31 * result + address.hashCode()
    result = 31 * result + proxy.hashCode()
    result = 31 * result + socketAddress.hashCode()
    return result
  }

  override fun toString() = "Route{$socketAddress}"
}
