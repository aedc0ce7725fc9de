/*
 * Packs many small conversions into one function object selected by mode. Scene, window, skeleton
 * and subview values become JSONObjects, surfaces and views become boolean filters, and rects and
 * classes become strings. The companion holds shared instances that chain: SCENE_LIST_MAPPER maps
 * each scene with SCENE_MAPPER, which maps windows with WINDOW_MAPPER, which maps skeletons and
 * subviews with SKELETON_MAPPER and SUBVIEW_MAPPER. Each branch casts p1, so a value of the wrong
 * type throws ClassCastException.
 */
package app.mapping

import android.graphics.Color
import android.graphics.Rect
import android.view.SurfaceView
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import capture.IndexedNode
import org.json.JSONObject
import serialization.Preconditions
import serialization.SceneWhenMappings
import surface.SurfaceEntry
import surface.SurfaceViews
import util.IntHashUtils
import views.ViewDescriptor
import wireframe.RenderItem
import wireframe.SceneNode
import wireframe.SkeletonGroup
import wireframe.Wireframe
import wireframe.WireframeNode

class ResultMapper(private val mode: Int): (Any)->Any? {

    companion object {
        val SCENE_MAPPER_GLOBAL = ResultMapper(0)
        val ASSET_NAME_MAPPER = ResultMapper(1)
        val SURFACE_HIDDEN_FILTER = ResultMapper(2)
        val SURFACE_VISIBLE_FILTER = ResultMapper(3)
        val SKELETON_MAPPER = ResultMapper(4)
        val SUBVIEW_MAPPER = ResultMapper(5)
        val VIEW_WITHOUT_CLASS_FILTER = ResultMapper(6)
        val SCENE_LIST_MAPPER = ResultMapper(7)
        val SCENE_MAPPER = ResultMapper(8)
        val WINDOW_MAPPER = ResultMapper(9)
        /**
         * Modes 10 and 11 have no shared instance here. Mode 15 falls to the else branch and
         * behaves like 14.
         */
        val ALPHA_THRESHOLD_FILTER = ResultMapper(12)
        val RECT_STRING_MAPPER = ResultMapper(13)
        val CLASS_NAME_MAPPER = ResultMapper(14)
        val DEFAULT_CLASS_NAME_MAPPER = ResultMapper(15)
    }

    override fun invoke(p1: Any): Any? = when(mode) {
        // A node with index 2 and id "row" maps to "row#2"; with no index, it maps to just its id.
        0 -> (p1 as IndexedNode).let { item ->
            item.index?.let { "${item.node.id}#$it" } ?: item.node.id
        }
        1 -> !(p1 as SurfaceEntry).excluded
        2 -> !SurfaceViews.isVisible(p1 as SurfaceView)
        3 -> SurfaceViews.isVisible(p1 as SurfaceView)
        4 -> Preconditions.renderItemToJson(p1 as RenderItem)
        5 -> Preconditions.nodeToJson(p1 as WireframeNode)
        6 -> (p1 as ViewDescriptor).viewClass == null
        7 -> JSONObject().put("scenes", Preconditions.toJsonArray((p1 as Wireframe).scenes, SCENE_MAPPER))
        8 -> (p1 as SceneNode).let { scene ->
            // an orientation of 0 means none was recorded
            val orientation = scene.orientation
            JSONObject()
                .put("id", scene.id)
                .put("time", scene.time)
                .put("rect", Preconditions.rectToJson(scene.rect))
                .put("orientation", if (orientation != 0) {
                    // A nonzero orientation is looked up in orientationCases by ordinal, and cases
                    // 1 to 4 map to 0 to 3, while any other case throws. A zero orientation gives
                    // null, and org.json's put with null removes the key, so no "orientation"
                    // appears.
                    when (SceneWhenMappings.orientationCases[IntHashUtils.ordinalOf(orientation)]) {
                        1 -> 0
                        2 -> 1
                        3 -> 2
                        4 -> 3
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else null)
                .put("type", when (SceneWhenMappings.typeCases[IntHashUtils.ordinalOf(scene.type)]) {
                    // The type is translated the same way, to 0 to 2, and has no null case, so an
                    // unmapped type throws.
                    1 -> 0
                    2 -> 1
                    3 -> 2
                    else -> throw NoWhenBranchMatchedException()
                })
                .put("windows", Preconditions.toJsonArray(scene.windows, WINDOW_MAPPER))
        }
        // A null skeleton or subview list is put as null, which removes that key instead of
        // writing an empty array.
        9 -> (p1 as SkeletonGroup).let { group ->
            JSONObject()
                .put("id", group.id)
                .put("rect", Preconditions.rectToJson(group.rect))
                .put("skeletons", group.skeletons?.let { Preconditions.toJsonArray(it, SKELETON_MAPPER) })
                .put("subviews", group.subviews?.let { Preconditions.toJsonArray(it, SUBVIEW_MAPPER) })
        }
        10 -> (p1 as Rd.f_2).let { null }
        11 -> (p1 as f0.d_2).let { node ->
            if (!node.a.t) TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            else {
                node.F = null
                TraverseDescendantsAction.ContinueTraversal
            }
        }
        // Only the alpha byte is tested: a colour with alpha 22 or more passes, and one with alpha
        // 0 to 21 fails.
        12 -> Color.alpha((p1 as Number).toInt()) > 21
        13 -> (p1 as Rect).toString()
        14 -> (p1 as Class<*>).name
        else -> (p1 as Class<*>).name
    }
}
