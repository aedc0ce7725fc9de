package app.awards.list

import android.widget.FrameLayout
import app.award.view.AwardCardBase

/**
 * Holds one award card ([awardCard]) inside the frame that gives it its margins ([root]).
 */
class AwardViewHolder(
	val awardCard: AwardCardBase,
	root: FrameLayout,
) : BaseViewHolder(root)
