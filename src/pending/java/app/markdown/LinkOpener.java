/*
 * Records a link or image opener: its literal, position, enclosing opener and the delimiter run at
 * that point. It starts active and not ignored.
 */
package app.markdown;

import app.markdown2.Literal;

public final class LinkOpener {
    public boolean active = true;
    public boolean ignored = false;
    public final boolean image;
    public final LinkOpener parent;
    public final int position;
    public final DelimiterRun run;
    public final Literal text;

    public LinkOpener(Literal literal, int i, LinkOpener linkOpener, DelimiterRun delimiterRun, boolean z) {
        this.text = literal;
        this.position = i;
        this.image = z;
        this.parent = linkOpener;
        this.run = delimiterRun;
    }
}
