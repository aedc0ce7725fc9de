/*
 * Turns a list of ContentItem entries into RecyclerView grid rows: a barcode header, images,
 * zero-height dividers and award cards. getItemViewType packs the item kind into one int, and for
 * awards also the card type and shape. onCreateViewHolder unpacks that int with three masks and
 * builds and configures each view once per type, while onBindViewHolder only fills in content by
 * position. Clicks on award cards and on the optional footer button go back to the constructor's
 * callbacks.
 */
package app.awards.list

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.R
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.award.view.AwardCardBase
import app.award.view.AwardTextCard
import app.award.view.PointsCardView
import app.award.view.StampCardView
import com.dorvono.peppersdk.model.awards.Award
import app.databinding.CropImageBinding
import app.image.loadImageIntoView
import org.greenrobot.eventbus.EventBus
import app.ui.theme.ViewColorizer
import app.util2.BannerSize
import app.response.dpToPx as dpToPixels
import app.response.dpToPx
import app.response.setVisibleOrGone as setVisible
import com.elnono.base.ui.custom_views.PepperTextView
import enums.AwardType
import styles.AwardsScreenShape

class AwardsAdapter(
	private val host: EventBus,
	private val awardActions: ViewColorizer,
	private val imageLoader: ResourceManager,
	private val styleConfig: ConfigDataManager,
	private val awardClickListener: (Award) -> Unit,
	private val awardInfoClickListener: (Award) -> Unit,
	private val footerListener: (() -> Unit)?,
) : ListAdapter<ContentItem, BaseViewHolder>(DIFF_CALLBACK) {

	/**
	 * Returns the item from the list most recently submitted to the ListAdapter; binding below
	 * casts it to the kind that the holder class implies.
	 */
	fun getContentAt(position: Int): ContentItem = getItem(position)

	// The low three bits hold the item kind; award items also carry card type and shape bits.
	override fun getItemViewType(position: Int): Int = when (val item: ContentItem = getContentAt(position)) {
		is AwardContent ->
			((when (item.award.awardType) {
				// Worked example: a point card with SINGLE_RECTANGLE shape gives 16 or 1 or 64 =
				// 81, which onCreateViewHolder splits back into 1, 16 and 64 with its masks.
				AwardType.POINT_CARD -> VIEW_TYPE_CARD_POINTS
				// Any other award type falls back to the text card bits, 24.
				AwardType.STAMP_CARD -> VIEW_TYPE_CARD_STAMP
				else -> VIEW_TYPE_CARD_TEXT
			} or VIEW_TYPE_AWARD) or when (item.award.awardVisualisation?.awardsScreenShape ?: AwardsScreenShape.DOUBLE_RECTANGLE) {
				// A missing visualisation counts as DOUBLE_RECTANGLE; any shape other than the two
				// rectangles maps to square.
				AwardsScreenShape.DOUBLE_RECTANGLE -> VIEW_TYPE_AWARD_SHAPE_DOUBLE_RECTANGLE
				AwardsScreenShape.SINGLE_RECTANGLE -> VIEW_TYPE_AWARD_SHAPE_SINGLE_RECTANGLE
				else -> VIEW_TYPE_AWARD_SHAPE_SQUARE
			})
		is UserBarcodeHeader -> VIEW_TYPE_BARCODE
		is SpacerContent -> VIEW_TYPE_DIVIDER
		is ImageContent -> VIEW_TYPE_IMAGE
	}

	/**
	 * Only the kind bits choose the branch; a kind outside the four known ones throws, as does an
	 * award type whose card or shape bits are zero.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
		when (viewType and VIEW_TYPE_GROUP_MASK) {
			VIEW_TYPE_BARCODE -> {
				val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)

				// A vertical column of title, barcode image, then the footer button if a footer
				// listener was given, with 4 dp padding at top and bottom.
				val v = LinearLayout(parent.context)
					.apply {
						layoutParams = GridLayoutManager.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT,
						)
						orientation = LinearLayout.VERTICAL
						dpToPx(4f, resources).toInt().let {
							setPadding(0, it, 0, it)
						}
					}

				val titleTextView: PepperTextView = PepperTextView(parent.context)
					.apply {
						val horizontalPadding: Int = dpToPx(12f, parent.resources).toInt()
						val verticalPadding: Int = dpToPx(8f, parent.resources).toInt()
						setPadding(
							horizontalPadding,
							verticalPadding,
							horizontalPadding,
							verticalPadding,
						)
						setGravity(Gravity.CENTER)
						awardActions.applyTextViewColors(this)
						setTextSize(16f)
					}
				v.addView(
					titleTextView,
					LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
					),
				)

				// The inflated root is cast to ImageView, so the layout behind CropImageBinding
				// must have an ImageView as its root or this throws.
				val viewBarcodeBinding: CropImageBinding =
					CropImageBinding.bind(layoutInflater.inflate(2131558547, v, false))
				val barcodeImageView: ImageView = viewBarcodeBinding.root as ImageView
				v.addView(
					barcodeImageView,
					LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
					),
				)

				// The footer button exists only when footerListener was non-null at creation;
				// otherwise container stays null and binding skips it.
				val container: View? = footerListener?.let {
					layoutInflater
						.inflate(
							R.layout.button_sized_answer_secondary,
							v,
							false,
						).also { footer: View ->
							footer.setOnClickListener {
								footerListener?.invoke()
							}
						}.also {
							v.addView(
								it,
								LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT,
								).apply {
									marginStart = dpToPx(4f, v.resources).toInt()
									marginEnd = marginStart
								},
							)
						}
				}

				BarcodeViewHolder(
					titleTextView,
					barcodeImageView,
					container,
					v,
				)
			}
			VIEW_TYPE_IMAGE -> {
				ImageView(parent.context)
					.apply {
						layoutParams = GridLayoutManager.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT,
						)
						// adjustViewBounds lets the wrap-content height follow the loaded image's
						// aspect ratio.
						adjustViewBounds = true
						dpToPx(4f, resources).toInt().also { padding: Int ->
							setPadding(0, padding, 0, padding)
						}
					}.let { v: ImageView ->
						ImageViewHolder(
							v,
							v,
						)
					}
			}
			VIEW_TYPE_DIVIDER -> {
				View(parent.context)
					.apply {
						// Zero height keeps the divider row invisible; binding leaves it
						// untouched.
						layoutParams = GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0)
					}
					.let(::DividerViewHolder)
			}
			VIEW_TYPE_AWARD -> {
				when (viewType and VIEW_TYPE_AWARD_CARD_MASK) {
					VIEW_TYPE_CARD_TEXT -> AwardTextCard(parent.context, awardActions, imageLoader)
					VIEW_TYPE_CARD_POINTS -> PointsCardView(parent.context, awardActions, styleConfig, imageLoader)
					VIEW_TYPE_CARD_STAMP -> StampCardView(parent.context, host, awardActions, imageLoader)
					else -> throw IllegalArgumentException("Unsupported viewType of $viewType")
				}.also { v: AwardCardBase ->
					v.setOnAwardInfoClickListener { card -> card.award?.let(awardInfoClickListener) }
					// Both listeners drop clicks on a card that has no award set yet.
					v.setOnAwardClickListener { card -> card.award?.let(awardClickListener) }
					v.setAspectRatioEnabled(true)
					// The aspect ratio comes from the shape bits and stays fixed for the holder's
					// lifetime; for example, 96 gives a square card with ratio 1.
					v.setAspectRatio(
						when (viewType and VIEW_TYPE_AWARD_SHAPE_MASK) {
							VIEW_TYPE_AWARD_SHAPE_SINGLE_RECTANGLE -> BannerSize.SINGLE.aspectRatio.toFloat()
							VIEW_TYPE_AWARD_SHAPE_DOUBLE_RECTANGLE -> BannerSize.DOUBLE.aspectRatio.toFloat()
							VIEW_TYPE_AWARD_SHAPE_SQUARE -> 1f
							else -> throw IllegalArgumentException("Unsupported viewType of $viewType")
						},
					)
				}.let { v: AwardCardBase ->
					FrameLayout(parent.context).apply {
						// The card sits in a FrameLayout with 4 dp margins on all sides, so
						// neighbouring grid cells keep a gap.
						val padding: Int = dpToPixels(4f, imageLoader).toInt()
						addView(
							v,
							FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT,
							).apply {
								setMargins(
									padding,
									padding,
									padding,
									padding,
								)
							},
						)
						layoutParams = GridLayoutManager.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT,
						)
					}.let { root: FrameLayout ->
						AwardViewHolder(
							v,
							root,
						)
					}
				}
			}
			else -> throw IllegalArgumentException("Unsupported view type of $viewType")
		}

	/**
	 * Dispatches on the holder class and casts the item at this position, relying on
	 * getItemViewType having paired that position with the same kind; a mismatch throws
	 * ClassCastException.
	 */
	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		when (holder) {
			is BarcodeViewHolder -> {
				val item = getContentAt(position) as UserBarcodeHeader
				holder.titleView.text = item.text
				// Blank text hides the title, and a null bitmap hides the barcode image.
				setVisible(holder.titleView, !item.text.isBlank())
				holder.barcodeImageView.setImageBitmap(item.barcode)
				setVisible(holder.barcodeImageView, item.barcode != null)
				// The footer shows only when the item asks for it and a footer listener exists.
				holder.container?.let { container: View ->
					setVisible(container, item.showAddToWalletButton && footerListener != null)
				}
			}
			is ImageViewHolder -> {
				val item = getContentAt(position) as ImageContent
				holder.imageView
					.apply {
						loadImageIntoView(item.url)
						contentDescription = item.contentDescription
					}
			}
			is AwardViewHolder -> {
				val item = getContentAt(position) as AwardContent
				// Card content changes on each bind, while the card class and aspect ratio were
				// fixed in onCreateViewHolder.
				holder.awardCard.setUpWithAward(item.award)
			}
			is DividerViewHolder -> Unit
		}
	}

	companion object {

		private val DIFF_CALLBACK = ItemDiffCallback(0) as androidx.recyclerview.widget.DiffUtil.ItemCallback<ContentItem>

		/**
		 * Kind values 1 to 4 fit in bits 0 to 2.
		 */
		private const val VIEW_TYPE_GROUP_MASK = 7
		private const val VIEW_TYPE_AWARD = 1
		private const val VIEW_TYPE_BARCODE = 2
		private const val VIEW_TYPE_DIVIDER = 3
		private const val VIEW_TYPE_IMAGE = 4

		/**
		 * Card type uses bits 3 and 4 (mask 0x18 = 24), so the text value 24 has both bits set.
		 */
		private const val VIEW_TYPE_AWARD_CARD_MASK = 0x18
		private const val VIEW_TYPE_CARD_STAMP = 8
		private const val VIEW_TYPE_CARD_POINTS = 16
		private const val VIEW_TYPE_CARD_TEXT = 24

		/**
		 * Shape uses bits 5 and 6 (mask 0x60 = 96); the three bit groups never overlap, so or-ing
		 * them loses nothing.
		 */
		private const val VIEW_TYPE_AWARD_SHAPE_MASK = 0x60
		private const val VIEW_TYPE_AWARD_SHAPE_DOUBLE_RECTANGLE = 32
		private const val VIEW_TYPE_AWARD_SHAPE_SINGLE_RECTANGLE = 64
		private const val VIEW_TYPE_AWARD_SHAPE_SQUARE = 96
	}
}
