package app.cache2

import android.graphics.Rect
import app.mapping.ResultMapper

/** A mutable region type over [Rect] regions */
class RectRegion {

	/**
	 * Pieces produced during subtract, up to four per section, are collected here and appended
	 * after the pass; always cleared afterwards.
	 */
	val pendingCuts = ArrayList<Rect>(4)

	val rects = ArrayList<Rect>()

	/**
	 * Retains the parts of each section that intersect the given rect.
	 * Sections that only touch the rect by an edge or corner are dropped.
	 */
	fun retainIntersecting(rect: Rect) {
		// Rect.intersect clips rects[i] in place to the overlap, so kept sections are mutated. The
		// index advances only when kept, because removeAt shifts the next section into i.
		if (rects.any()) {
			var i = 0
			do {
				if (!rects[i].intersect(rect)) {
					rects.removeAt(i)
				} else {
					i++
				}
			} while (i < rects.size)
		}
	}

	/**
	 * Subtracts the given rect from every section it overlaps or touches,
	 * replacing a section by the pieces that stay uncovered.
	 * <pre>
	 * ┏━━━━━━━━━┓
	 * ┃---------┃
	 * ┃- ┏━┓ -- ┃
	 * ┃- ┗━┛ -- ┃
	 * ┃---------┃
	 * ┗━━━━━━━━━┛
	 * </pre> */
	fun subtract(toSubtract: Rect) {
		if (rects.any()) {
			var i = 0
			// Same index rule as retainIntersecting: i stays put after removeAt so the shifted
			// section is tested next.
			do {
				val source = rects[i]
				// Overlapping or touching
				if (toSubtract.left <= source.right && toSubtract.top <= source.bottom &&
					toSubtract.right >= source.left && toSubtract.bottom >= source.top
				) {
					// Sides of the source that stay uncovered
					val keepsLeft = toSubtract.left > source.left
					// Strict comparisons: a rect flush with an edge leaves nothing on that side.
					val keepsTop = toSubtract.top > source.top
					val keepsRight = toSubtract.right < source.right
					val keepsBottom = toSubtract.bottom < source.bottom
					// With no side kept the section is fully covered and only removed.
					if (keepsLeft || keepsTop || keepsRight || keepsBottom) {
						val subtracted = when {
							// Middle
							keepsLeft && keepsTop && keepsRight && keepsBottom -> {
								pendingCuts += Rect(source.left, source.top, source.right, toSubtract.top)
								pendingCuts += Rect(source.left, toSubtract.top, toSubtract.left, toSubtract.bottom)
								pendingCuts += Rect(toSubtract.right, toSubtract.top, source.right, toSubtract.bottom)
								Rect(
									source.left,
									toSubtract.bottom,
									source.right,
									source.bottom
								)
							}
							// Right and bottom remain
							!keepsLeft && !keepsTop && keepsRight && keepsBottom -> {
								// Example: source (0,0,10,10) minus (0,0,4,4) gives (4,0,10,4) and
								// (0,4,10,10).
								pendingCuts += Rect(toSubtract.right, source.top, source.right, toSubtract.bottom)
								Rect(
									source.left,
									toSubtract.bottom,
									source.right,
									source.bottom
								)
							}
							// Left and bottom remain
							keepsLeft && !keepsTop && !keepsRight && keepsBottom -> {
								pendingCuts += Rect(source.left, source.top, toSubtract.left, source.bottom)
								Rect(
									toSubtract.left,
									toSubtract.bottom,
									source.right,
									source.bottom
								)
							}
							// Left and top remain
							keepsLeft && keepsTop && !keepsRight && !keepsBottom -> {
								pendingCuts += Rect(source.left, source.top, source.right, toSubtract.top)
								Rect(
									source.left, toSubtract.top,
									toSubtract.left, source.bottom
								)
							}
							// Top and right remain
							!keepsLeft && keepsTop && keepsRight && !keepsBottom -> {
								pendingCuts += Rect(source.left, source.top, source.right, toSubtract.top)
								Rect(
									toSubtract.right, toSubtract.top,
									source.right, source.bottom
								)
							}
							// Left, right, and bottom remain
							keepsLeft && !keepsTop && keepsRight && keepsBottom -> {
								pendingCuts += Rect(source.left, source.top, toSubtract.left, source.bottom)
								pendingCuts += Rect(toSubtract.left, toSubtract.bottom, toSubtract.right, source.bottom)
								Rect(
									toSubtract.right, source.top,
									source.right, source.bottom
								)
							}
							// Left, top, and bottom remain
							keepsLeft && keepsTop && !keepsRight && keepsBottom -> {
								pendingCuts += Rect(source.left, source.top, source.right, toSubtract.top)
								pendingCuts += Rect(source.left, toSubtract.top, toSubtract.left, toSubtract.bottom)
								Rect(
									source.left, toSubtract.bottom,
									source.right, source.bottom
								)
							}
							// Left, top, and right remain
							keepsLeft && keepsTop && keepsRight && !keepsBottom -> {
								pendingCuts += Rect(source.left, source.top, toSubtract.left, source.bottom)
								pendingCuts += Rect(toSubtract.left, source.top, toSubtract.right, toSubtract.top)
								Rect(
									toSubtract.right, source.top,
									source.right, source.bottom
								)
							}
							// Top, right, and bottom remain
							!keepsLeft && keepsTop && keepsRight && keepsBottom -> {
								pendingCuts += Rect(source.left, source.top, source.right, toSubtract.top)
								pendingCuts += Rect(toSubtract.right, toSubtract.top, source.right, toSubtract.bottom)
								Rect(
									source.left, toSubtract.bottom,
									source.right, source.bottom
								)
							}
							// Bottom remains
							!keepsLeft && !keepsTop && !keepsRight && keepsBottom -> { // No cuts
								Rect(
									source.left, toSubtract.bottom,
									source.right, source.bottom
								)
							}
							// Left remains
							keepsLeft && !keepsTop && !keepsRight && !keepsBottom -> { // No cuts
								Rect(
									source.left, source.top,
									toSubtract.left, source.bottom
								)
							}
							// Top remains
							!keepsLeft && keepsTop && !keepsRight && !keepsBottom -> { // No cuts
								Rect(
									source.left, source.top,
									source.right, toSubtract.top
								)
							}
							// Right remains
							!keepsLeft && !keepsTop && keepsRight && !keepsBottom -> { // No cuts
								Rect(
									toSubtract.right, source.top,
									source.right, source.bottom
								)
							}
							// Top and bottom remain
							!keepsLeft && keepsTop && !keepsRight && keepsBottom -> {
								pendingCuts += Rect(source.left, source.top, source.right, toSubtract.top)
								Rect(
									source.left, toSubtract.bottom,
									source.right, source.bottom
								)
							}
							// Left and right remain
							keepsLeft && !keepsTop && keepsRight && !keepsBottom -> {
								pendingCuts += Rect(source.left, source.top, toSubtract.left, source.bottom)
								Rect(
									toSubtract.right, source.top,
									source.right, source.bottom
								)
							}
							else -> null
						}
						// A null result leaves the section in place and moves on.
						if (subtracted == null) {
							i++
							continue
						}
						// The last piece also goes to pendingCuts; the source itself is removed
						// below.
						pendingCuts += subtracted
					}
					// Fully covered sections are dropped without cuts
					rects.removeAt(i)
					continue
				}
				i++
			} while (i < rects.size)
			if (pendingCuts.any()) {
				// Appended after the pass, so new pieces are never tested against this same rect
				// again.
				rects += pendingCuts
				pendingCuts.clear()
			}
		}
	}

	/**
	 * Prints "empty" rather than [] when there are no sections.
	 */
	override fun toString(): String =
		"Region(result: ${rects
			.takeIf(List<*>::any)
			?.joinToString(", ", "[", "]", transform = ResultMapper::id)
			?: "empty"})"
}
