/*
 * Immutable record of one scroll-capture candidate, holding its node, depth, viewport bounds and
 * coordinates, all set in the constructor. toString labels the bounds viewportBoundsInWindow
 * rather than using the field name.
 */
package ui.scroll;

import B0.f0_2;

import H0.m_2;

import U0.h_2;

public final class ScrollCaptureCandidate {
    public final m_2 node;
    public final int depth;
    public final h_2 viewportBounds;
    public final f0_2 coordinates;

    public ScrollCaptureCandidate(m_2 semNode, int index, h_2 viewBounds, f0_2 coords) {
        super();
        this.node = semNode;
        this.depth = index;
        this.viewportBounds = viewBounds;
        this.coordinates = coords;
    }

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + node + ", depth=" + depth + ", viewportBoundsInWindow=" + viewportBounds + ", coordinates=" + coordinates + ")";
    }
}
