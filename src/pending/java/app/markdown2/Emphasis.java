/*
 * Inline node with no data; as a plain Node, it makes appending any BlockNode child throw.
 */
package app.markdown2;

import render.ClientBuilder;

public final class Emphasis extends Node {
    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }
}
