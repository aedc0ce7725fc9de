/*
 * Delimiter node that stores a character and a run length; accept passes it to
 * ClientBuilder.visit.
 */
package app.markdown2;

import render.ClientBuilder;

public final class DelimiterRun extends DelimiterNode {
    public char character;
    public int length;

    @Override // app.markdown2.Node
    public final void accept(ClientBuilder clientBuilder) {
        clientBuilder.visit(this);
    }
}
