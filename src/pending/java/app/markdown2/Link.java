/*
 * Inline node with mutable destination and title. getLiteral prints both, so a Link with
 * destination d and a null title prints as Link{destination=d, title=null}.
 */
package app.markdown2;

import render.ClientBuilder;

public final class Link extends Node {
    public String destination;
    public String title;

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }

    @Override // app.markdown2.Node
    public final String getLiteral() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
