/*
 * Holds the ScrollFinder receiver and spare fields for ScrollFinder.find. Each resume stores the
 * result, sets bit 0x80000000 of resumeFlags and calls find again with this object and two nulls.
 */
package ui.scroll;

import U0.h_2;

public final class ScrollFindContinuation extends Cc.c_2 {
    public final ScrollFinder receiver;
    public ScrollFinder state;
    public Object value;
    public int count;
    public int position;
    public h_2 bounds;
    public Object result;
    public int resumeFlags;

    public ScrollFindContinuation(ScrollFinder receiver, Cc.c_2 completion) {
        super(completion);
        this.receiver = receiver;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        this.resumeFlags |= 0x80000000;

        return ScrollFinder.find(this.receiver, null, null, this);
    }
}
