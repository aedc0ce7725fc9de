/*
 * ProxySelector singleton that returns the list g_2.C builds from Proxy.NO_PROXY for any non-null
 * URI. A null URI throws IllegalArgumentException, and connection failures are ignored.
 */
package net.raltelio;

import J4.g_2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector instance = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress address, IOException exception) {
    }

    @Override
    public final List select(URI uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        } else {
            return g_2.C(Proxy.NO_PROXY);
        }
    }
}
