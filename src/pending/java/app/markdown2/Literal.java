/*
 * Node holding a mutable literal string. getLiteral adds a prefix, so new Literal("x").toString()
 * gives Literal{literal=x}.
 */
package app.markdown2;

import render.ClientBuilder;

public final class Literal extends Node {
    public String literal;

    public Literal(String str) {
        this.literal = str;
    }

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }

    @Override // app.markdown2.Node
    public final String getLiteral() {
        return "literal=" + this.literal;
    }
}
