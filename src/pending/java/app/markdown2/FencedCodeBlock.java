/*
 * Block node holding fence character, fence length, indent, info string and literal text; accept
 * visits it.
 */
package app.markdown2;

import render.ClientBuilder;

public final class FencedCodeBlock extends BlockNode {
    public char fenceChar;
    public int fenceLength;
    public int indent;
    public String info;
    public String literal;

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }
}
