/*
 * Builds the wireframe node for a WebView and, when JavaScript is enabled and the node has
 * visuals, asks the page for element rectangles to overlay. The node is returned at once. Its
 * overlay list is empty until the page's script answers through the callback, which fills that
 * list. The callback then updates the node held in the shared reference.
 */
package app.compat

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import app.coroutines.ReferenceInvoker
import app.files.FileAccess
import app.skeleton.ViewSkeletonizer
import app.wireframe.ActionType
import app.wireframe.RenderItem
import app.wireframe.WireframeNode
import kotlin.jvm.internal.Ref

internal class WebViewAdapter : ViewSkeletonizer() {
    val displayDensity = Resources.getSystem().displayMetrics.density

    /**
     * A WebView is always reported at depth 1, whatever its content.
     */
    override fun getDepth(view: View) = 1
    override val viewClass: Class<*> = WebView::class.java

    override fun getViewType(view: View) = ActionType.WEB_VIEW

    override fun collectOverlayRects(
        view: View,
        viewRect: Rect,
        clipRect: Rect,
        scaleRatioX: Float,
        scaleRatioY: Float,
        config: EmitterConfig?,
        async: ReferenceInvoker?
    ): WireframeNode {
        // Shared with the callback, which updates the node once the script has answered
        val node = Ref.ObjectRef<WireframeNode>()
        node.element = super.collectOverlayRects(view, viewRect, clipRect, scaleRatioX, scaleRatioY, config, async)

        // No script runs for views without visuals or with JavaScript disabled. In those cases the
        // parent's node is returned unchanged.
        if (!node.element.noVisuals && view is WebView && view.settings.javaScriptEnabled) {
            val extendedRects = mutableListOf<RenderItem>()
            val webViewChildren = FileAccess(true)
            // The node is copied with the new list before evaluation. This way the returned node
            // and the callback share the same list and FileAccess.
            node.element = node.element.copy(overlayRects = extendedRects, fileAccess = webViewChildren)
            view.evaluateJavascript(EVAL_JS_CODE, OverlayRectCallback(extendedRects, this, node, webViewChildren))
        }

        return node.element
    }


    private companion object {
        /**
         * The script collects input elements that are not button or submit, unless they carry the
         * show class or sit inside an element that does. It adds every element with the hide
         * class. Any element without an id gets one made from a prefix and the first unused
         * counter. The script returns objects holding that id and the rect as left, top, width and
         * height from getBoundingClientRect.
         */
        const val EVAL_JS_CODE = "var uniqueId = function (elem, prefix = '__smartlook_') {\n" +
                "  var id = elem.getAttribute('id');\n" +
                "  if (id) return id;\n" +
                "  var c = 0;\n" +
                "  do {\n" +
                "    id = prefix + c++;\n" +
                "  } while (document.getElementById(id) !== null);\n" +
                "  elem.setAttribute('id', id);\n" +
                "  return id;\n" +
                "};\n" +
                "\n" +
                "var getHiddenRects = function () {\n" +
                "  var rectanglesToOverlay = [];\n" +
                "  var elementsToHide = Array.apply(null, document.querySelectorAll('input:not([type=\\\"button\\\"]):not([type=\\\"submit\\\"]):not(.smartlook-show)'));\n" +
                "  elementsToHide = elementsToHide.filter(function (elem) {return elem.closest('.smartlook-show') == null});\n" +
                "  elementsToHide = elementsToHide.concat(Array.apply(null,document.querySelectorAll('.smartlook-hide')));\n" +
                "  try {\n" +
                "    [].forEach.call(elementsToHide, function (elem, index) {\n" +
                "      var rect = elem.getBoundingClientRect();\n" +
                "      var id = uniqueId(elem);\n" +
                "      rectanglesToOverlay.push({\n" +
                "        id: id,\n" +
                "        rect: [rect.left, rect.top, rect.width, rect.height],\n" +
                "      });\n" +
                "    });\n" +
                "  } catch (e) {\n" +
                "    console.log(e);\n" +
                "  }\n" +
                "  return rectanglesToOverlay;\n" +
                "};\n" +
                "\n" +
                "var rectanglesToOverlay = getHiddenRects();\n" +
                "rectanglesToOverlay;"
    }
}
