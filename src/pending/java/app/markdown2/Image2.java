/*
 * Inline node carrying alt text, destination and title strings; accept visits it.
 */
package app.markdown2;

import render.ClientBuilder;

public final class Image2 extends Node {
    public String altText;
    public String destination;
    public String title;

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }
}
