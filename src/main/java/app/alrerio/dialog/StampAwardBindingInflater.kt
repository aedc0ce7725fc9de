/*
 * Turns the dialog_physical_stamp_award layout into a DialogAlreRioAwardBinding through one
 * callable object typed as (LayoutInflater, ViewGroup?, Boolean) -> Any?. invoke inflates the
 * layout and then walks a chain of nested null-safe lookups, where each view that is found opens
 * the next lookup and the innermost step returns the binding. Two sub-layouts, cropBinding and
 * termsActions, are searched with their own id trackers and become a CropImageBinding and a
 * ContainerBinding before the outer chain resumes. Callers share the single INFLATER instance held
 * in the companion.
 */
package app.alrerio.dialog

import app.databinding.ContainerBinding
import app.databinding.CropImageBinding
import app.databinding.DialogAlreRioAwardBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import com.elnono.tenants.tenantname.ui.customViews.StampDetectorView
import com.robinhood.ticker.TickerView

import kotlin.jvm.internal.FunctionReferenceImpl

import nl.dionsegijn.konfetti.xml.KonfettiView

/**
 * Builds a DialogAlreRioAwardBinding from a LayoutInflater, an optional parent and an attach
 * flag. Every required view is looked up in a fixed order. The first one missing ends inflation
 * with a NullPointerException that names its resource id.
 */
class StampAwardBindingInflater(
	arity: Int,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
	(LayoutInflater, ViewGroup?, Boolean) -> Any? {
	/**
	 * p0 is the inflater, p1 the optional parent and p2 whether to attach to it. The override
	 * returns the binding type, which is narrower than the Any? in the function type.
	 */
	override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): DialogAlreRioAwardBinding {
		// With attachToRoot false, inflate returns the layout's own root rather than the parent,
		// and every lookup below searches that root. p1 is still passed so the parent can supply
		// layout params.
		val root = p0.inflate(R.layout.dialog_physical_stamp_award, p1, false)
		if (p2) {
			// When p2 is true, p1 must not be null, because a null parent throws
			// NullPointerException here before any view is looked up.
			p1!!.addView(root)
		}
		// Id of the last looked-up view, reported when a required view is missing
		var missingViewId = R.id.contentContainer
		// Each step stores its id in missingViewId before searching. When a search returns null,
		// its let is skipped, control falls out of the whole chain to the throw at the end, and
		// the message names the first missing view. For example, if contentContainer exists but
		// cropBinding does not, the error reports R.id.cropBinding.
		ViewBindings.findChildViewById<Space>(root, R.id.contentContainer)?.let {
			missingViewId = R.id.cropBinding
			// Any View type is accepted for cropBinding, and its own children are then searched
			// inside it, so errors from this sub-layout name the inner id held in cropMissingId.
			ViewBindings.findChildViewById<View>(root, R.id.cropBinding)?.let { cropView ->
				var cropMissingId = R.id.cropTitle
				// All three of cropTitle, cropButton and cropSubtitle must exist for btn_close to
				// receive the CropImageBinding. Otherwise the elvis throws straight away instead
				// of falling through to the outer throw.
				val btn_close = ViewBindings.findChildViewById<CustomFontTextView>(
					cropView, R.id.cropTitle
				)?.let {
					// cropMissingId moves forward as each inner view is found. For example, a
					// missing cropButton leaves it at R.id.cropButton when the message is built.
					cropMissingId = R.id.cropButton
					ViewBindings.findChildViewById<FloatingActionButton>(
						cropView, R.id.cropButton
					)?.let { cropButton ->
						cropMissingId = R.id.cropSubtitle
						ViewBindings.findChildViewById<CustomFontTextView>(
							cropView, R.id.cropSubtitle
						)?.let {
							// The crop root is cast to FrameLayout, so a crop layout with a
							// different root type fails with ClassCastException rather than a
							// missing-view error.
							CropImageBinding(cropView as FrameLayout, cropButton, 1)
						}
					}
				} ?: throw NullPointerException(
					"Missing required view with ID: " + cropView.resources.getResourceName(cropMissingId)
				)
				// From here on, failures are tracked by missingViewId again and reported by the
				// final throw, not by cropMissingId.
				missingViewId = R.id.content_view
				ViewBindings.findChildViewById<LinearLayout>(
					root, R.id.content_view
				)?.let { contentView ->
					missingViewId = R.id.contentCard
					ViewBindings.findChildViewById<MaterialCardView>(
						root, R.id.contentCard
					)?.let { contentCard ->
						missingViewId = R.id.amountText
						// amountText and pointsText share the TickerView type, so only their ids
						// keep them apart in the constructor call.
						ViewBindings.findChildViewById<TickerView>(root, R.id.amountText)?.let { amountText ->
							missingViewId = R.id.titleText
							ViewBindings.findChildViewById<PepperTextView>(
								root, R.id.titleText
							)?.let { titleText ->
								missingViewId = R.id.termsText
								ViewBindings.findChildViewById<PepperTextView>(
									root, R.id.termsText
								)?.let { termsText ->
									missingViewId = R.id.pointsText
									ViewBindings.findChildViewById<TickerView>(
										root, R.id.pointsText
									)?.let { pointsText ->
										missingViewId = R.id.konfetti
										ViewBindings.findChildViewById<KonfettiView>(
											root, R.id.konfetti
										)?.let { konfetti ->
											missingViewId = R.id.termsCard
											ViewBindings.findChildViewById<MaterialCardView>(
												root, R.id.termsCard
											)?.let { termsCard ->
												missingViewId = R.id.termsDetails
												ViewBindings.findChildViewById<CustomFontTextView>(
													root, R.id.termsDetails
												)?.let { termsDetails ->
													missingViewId = R.id.closeButton
													ViewBindings.findChildViewById<AppCompatImageButton>(
														root, R.id.closeButton
													)?.let { closeButton ->
														missingViewId = R.id.termsActions
														// termsActions repeats the cropBinding pattern: the
														// outer chain only needs some View with this id, and
														// its children are checked through actionsMissingId.
														ViewBindings.findChildViewById<View>(
															root, R.id.termsActions
														)?.let { termsActionsView ->
															var actionsMissingId = R.id.notNowButton
															// The chain requires nine children in order, from
															// notNowButton through expiryText. The five views
															// from ctaButtonButton onward feed the
															// ContainerBinding. Any missing child throws at
															// once, naming its id through termsActionsView's
															// resources.
															val expandedActionSection = ViewBindings.findChildViewById<ImageView>(
																termsActionsView, R.id.notNowButton
															)?.let {
																actionsMissingId = R.id.ICurrRoseButton
																ViewBindings.findChildViewById<ImageView>(
																	termsActionsView, R.id.ICurrRoseButton
																)?.let {
																	actionsMissingId = R.id.termsToggle
																	ViewBindings.findChildViewById<ImageView>(
																		termsActionsView, R.id.termsToggle
																	)?.let {
																		actionsMissingId =
																			R.id.ctaButtonButton
																		ViewBindings.findChildViewById<PepperButton>(
																			termsActionsView,
																			R.id.ctaButtonButton
																		)?.let { ctaButton ->
																			actionsMissingId = R.id.redeemText
																			ViewBindings.findChildViewById<CustomFontTextView>(
																				termsActionsView,
																				R.id.redeemText
																			)?.let { redeemText ->
																				actionsMissingId = R.id.offerText
																				ViewBindings.findChildViewById<PepperTextView>(
																					termsActionsView,
																					R.id.offerText
																				)?.let { offerText ->
																					actionsMissingId = R.id.rewardText
																					ViewBindings.findChildViewById<PepperTextView>(
																						termsActionsView,
																						R.id.rewardText
																					)?.let { rewardText ->
																						actionsMissingId = R.id.expiryText
																						// expiryText is the last inner lookup, and the
																						// container root must be a LinearLayout for the cast
																						// inside it to succeed.
																						ViewBindings.findChildViewById<PepperTextView>(
																							termsActionsView,
																							R.id.expiryText
																						)?.let { expiryText ->
																							ContainerBinding(
																								termsActionsView as LinearLayout,
																								ctaButton,
																								redeemText,
																								offerText,
																								rewardText,
																								expiryText,
																								1
																							)
																						}
																					}
																				}
																			}
																		}
																	}
																}
															} ?: throw NullPointerException(
																"Missing required view with ID: " +
																	termsActionsView.resources.getResourceName(actionsMissingId)
															)
															// Outer tracking resumes only after
															// expandedActionSection has been built or the
															// termsActions check has already thrown.
															missingViewId = R.id.shareButton
															ViewBindings.findChildViewById<AppCompatImageButton>(
																root,
																R.id.shareButton
															)?.let { shareButton ->
																missingViewId = R.id.progressBar
																ViewBindings.findChildViewById<ProgressBar>(
																	root,
																	R.id.progressBar
																)?.let { progressBar ->
																	val rootView = root as FrameLayout
																	// The root has already been cast to FrameLayout at
																	// this point, so a layout with another root type
																	// throws ClassCastException before this lookup and
																	// never reaches the missing-view message.
																	missingViewId = R.id.stampImage
																	ViewBindings.findChildViewById<ImageView>(
																		root,
																		R.id.stampImage
																	)?.let { stampImage ->
																		missingViewId = R.id.imageContainer
																		ViewBindings.findChildViewById<FrameLayout>(
																			root,
																			R.id.imageContainer
																		)?.let { imageContainer ->
																			missingViewId = R.id.conversion_imageview
																			ViewBindings.findChildViewById<AppCompatImageView>(
																				root,
																				R.id.conversion_imageview
																			)?.let { conversionImageview ->
																				missingViewId = R.id.conversionText
																				ViewBindings.findChildViewById<CustomFontTextView>(
																					root,
																					R.id.conversionText
																				)?.let { conversionText ->
																					missingViewId = R.id.conversionImageContainer
																					ViewBindings.findChildViewById<FrameLayout>(
																						root,
																						R.id.conversionImageContainer
																					)?.let {
																						missingViewId = R.id.conversionTextContainer
																						ViewBindings.findChildViewById<Space>(
																							root,
																							R.id.conversionTextContainer
																						)?.let { conversionTextContainer ->
																							missingViewId = R.id.stampLayout
																							ViewBindings.findChildViewById<StampDetectorView>(
																								root,
																								R.id.stampLayout
																							)?.let { stampLayout ->
																								missingViewId = R.id.rewardPointsLayout
																								ViewBindings.findChildViewById<LinearLayout>(
																									root,
																									R.id.rewardPointsLayout
																								)?.let { rewardPointsLayout ->
																									missingViewId = R.id.pointsLayout
																									ViewBindings.findChildViewById<LinearLayout>(
																										root,
																										R.id.pointsLayout
																									)?.let { pointsLayout ->
																										missingViewId = R.id.segmentsLayout
																										ViewBindings.findChildViewById<FlexboxLayout>(
																											root,
																											R.id.segmentsLayout
																										)?.let { segmentsLayout ->
																											missingViewId = R.id.previewContainer
																											ViewBindings.findChildViewById<FlexboxLayout>(
																												root,
																												R.id.previewContainer
																											)?.let { previewContainer ->
																												missingViewId = R.id.profilePic
																												ViewBindings.findChildViewById<ShapeableImageView>(
																													root,
																													R.id.profilePic
																												)?.let { profilePic ->
																													missingViewId = R.id.lottieContainer
																													// lottieContainer is the last required view. Only
																													// when it is found does invoke return, passing the
																													// collected views in the order the
																													// DialogAlreRioAwardBinding constructor takes them.
																													ViewBindings.findChildViewById<FrameLayout>(
																														root,
																														R.id.lottieContainer
																													)
																														?.let { lottieContainer ->
																															return DialogAlreRioAwardBinding(
																																rootView,
																																btn_close,
																																contentView,
																																contentCard,
																																amountText,
																																titleText,
																																termsText,
																																pointsText,
																																konfetti,
																																termsCard,
																																termsDetails,
																																closeButton,
																																expandedActionSection,
																																shareButton,
																																progressBar,
																																rootView,
																																stampImage,
																																imageContainer,
																																conversionImageview,
																																conversionText,
																																conversionTextContainer,
																																stampLayout,
																																rewardPointsLayout,
																																pointsLayout,
																																segmentsLayout,
																																previewContainer,
																																profilePic,
																																lottieContainer
																															)
																														}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// This is reached only when a lookup in the outer chain returned null. getResourceName
		// expands the stored id into its package:type/name form for the message.
		val missingId = root.resources.getResourceName(missingViewId)
		throw NullPointerException("Missing required view with ID: " + missingId)
	}

	companion object {
		@JvmField
		val INFLATER: StampAwardBindingInflater = StampAwardBindingInflater(
			3, DialogAlreRioAwardBinding::class.java,
			"inflate",
			"inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/DialogAlreRioAwardBinding;",
			0
		)
	}
}
