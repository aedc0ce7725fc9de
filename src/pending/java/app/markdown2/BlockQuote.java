/*
 * Block node with no data; accept hands it to ClientBuilder.visit.
 */
package app.markdown2;

import render.ClientBuilder;

public final class BlockQuote extends BlockNode {
    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }
}
