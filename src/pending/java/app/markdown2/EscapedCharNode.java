/*
 * Delimiter node holding one character; as a BlockNode, it needs a block parent.
 */
package app.markdown2;

import render.ClientBuilder;

public final class EscapedCharNode extends DelimiterNode {
    public char character;

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }
}
