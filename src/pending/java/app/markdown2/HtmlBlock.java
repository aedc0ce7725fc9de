/*
 * Block node holding a literal string; accept hands it to ClientBuilder.visit.
 */
package app.markdown2;

import render.ClientBuilder;

public final class HtmlBlock extends BlockNode {
    public String literal;

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }
}
