/*
 * Inline node that keeps its text in a mutable field; accept visits it.
 */
package app.markdown2;

import render.ClientBuilder;

public final class TextNode extends Node {
    public String text;

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }
}
