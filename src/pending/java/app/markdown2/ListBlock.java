/*
 * Block node whose kind is fixed at construction. accept makes the same visit call for kind 0 and
 * for any other kind, so kind does not change dispatch here.
 */
package app.markdown2;

import render.ClientBuilder;

public final class ListBlock extends BlockNode {
    public final int kind;

    public ListBlock(int kind) {
        this.kind = kind;
    }

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        switch (this.kind) {
            case 0:
                clientBuilder.visit(this);
                return;
            default:
                clientBuilder.visit(this);
                return;
        }
    }
}
