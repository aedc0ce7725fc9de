/*
 * Node in a doubly linked list of delimiter runs. It holds the marker character, its literal text
 * node, whether it can open or close, and open and close counts that both start at 1.
 */
package app.markdown;

import app.markdown2.Literal;

public final class DelimiterRun {
    public final boolean canClose;
    public final boolean canOpen;
    public int closeCount;
    public final char marker;
    public DelimiterRun next;
    public int openCount;
    public DelimiterRun previous;
    public final Literal text;

    public DelimiterRun(Literal literal, char c, boolean z, boolean z2, DelimiterRun delimiterRun) {
        this.openCount = 1;
        this.closeCount = 1;
        this.text = literal;
        this.marker = c;
        this.canOpen = z;
        this.canClose = z2;
        // Only next is linked here; previous stays null until set elsewhere.
        this.next = delimiterRun;
    }
}
