/*
 * Block node with an integer level; accept hands it to ClientBuilder.visit.
 */
package app.markdown2;

import render.ClientBuilder;

public final class Heading extends BlockNode {
    public int level;

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }
}
