/*
 * Builds at most one ScrollCaptureTarget for a view. It passes the layout node, 0 and a
 * CandidateCollector to a.a_2.K to fill a candidate list, hands that list a FilterChain of the
 * scrollable and visible filters, and takes the list's last entry. If there is no last entry, it
 * returns without calling the consumer. The chosen candidate's coordinates and viewport bounds set
 * the target's rect, position and scroll bounds, and a ScrollFinder tied to a coroutine scope is
 * passed in with them.
 */
package ui.scroll;

import B0.f0_2;

import H0.n_2;

import Lc.k_2;

import Q.S_2;
import Q.d0_2;

import S.e_2;

import app.storage.FilterChain;

import de.y_2;

import ie.c_2;

import i0.d_2;

import j0.H_2;

import z0.L_2;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureTarget;
import android.view.View;

import java.util.function.Consumer;

public final class ScrollCaptureHelper {
    public final void offerScrollCaptureTarget(View view, n_2 layoutNode, Ac.j coroutineContext, Consumer<ScrollCaptureTarget> consumer) {
        // Collect capture candidates starting at the given node
        e_2 candidates = new e_2(new ScrollCaptureCandidate[16]);
        a.a_2.K(
                layoutNode.a(), 
                0, 
                new CandidateCollector(candidates)
        );

        k_2[] filters = new k_2[]{
                CaptureFilters.scrollableFilter,
                CaptureFilters.visibleFilter
        };
        candidates.r(new FilterChain(2, filters));

        // Take the last candidate, if there is one
        Object last;
        if (candidates.m()) {
            last = null;
        } else {
            int lastIndex = candidates.c - 1;
            last = candidates.a[lastIndex];
        }
        ScrollCaptureCandidate bestCandidate = (ScrollCaptureCandidate) last;
        if (bestCandidate == null) {
            return;
        }

        c_2 scope = y_2.a(coroutineContext);
        ScrollFinder scrollFinder = new ScrollFinder(bestCandidate.node, bestCandidate.viewportBounds, scope, this);
        
        f0_2 coords = bestCandidate.coordinates;
        d_2 coordBounds = L_2.g(coords).C(coords, true);
        
        // Pack the viewport's first two coordinates into one long
        long packedPoint = ae.m_2.b(bestCandidate.viewportBounds.a, bestCandidate.viewportBounds.b);
        // The high 32 bits give x and the low 32 bits give y; for example, 0x0000000A00000014
        // yields x = 10 and y = 20.
        int x = (int)(packedPoint >> 32);
        int y = (int)(packedPoint & 0xFFFFFFFFL);
        
        // Math.round maps each float edge to the nearest int, with halves rounding up: 10.5
        // becomes 11 and -10.5 becomes -10.
        Rect scrollBounds = new Rect(
                Math.round(coordBounds.a),
                Math.round(coordBounds.b),
                Math.round(coordBounds.c),
                Math.round(coordBounds.d)
        );
        ScrollCaptureTarget target = C0.i.l(
                view, scrollBounds, new Point(x, y), scrollFinder);
        // The scroll bounds come from the viewport bounds through H_2.v, separately from the
        // coordinate-based rect.
        target.setScrollBounds(H_2.v(bestCandidate.viewportBounds));
        
        // Offer the scroll capture target to the consumer
        consumer.accept(target);
    }

    /**
     * Starts as Boolean.FALSE, created by Q.d_2.G with S_2.f.
     */
    public final d0_2 enabledState =
            Q.d_2.G(Boolean.FALSE, S_2.f);
}
