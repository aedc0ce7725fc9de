/*
 * Node like Link, except that its fields are final and set once by the constructor: the first
 * argument is the destination, the second the title. toString shows both in the destination=...,
 * title=... form and prints a null as null.
 */
package app.markdown2;

import render.ClientBuilder;

public final class LinkDefinition extends Node {
    public final String destination;
    public final String title;

    public LinkDefinition(String str, String str2) {
        this.destination = str;
        this.title = str2;
    }

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }

    @Override // app.markdown2.Node
    public final String getLiteral() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
