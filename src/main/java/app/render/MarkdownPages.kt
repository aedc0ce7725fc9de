package app.render

import android.os.Bundle
import app.checkin.AssetPage
import app.markdown3.MarkdownFragment

/** Builds the screens that show one of the app's text pages (terms, privacy policy, ...). */
object MarkdownPages {

    /**
     * A screen showing the page of [type]; no content is passed, so the screen loads the page's
     * text itself. The app's use of [SharedUtils.newTypedFragment].
     */
    @JvmStatic
    fun newTypedFragment(type: AssetPage?): MarkdownFragment {
        val bundle = Bundle(2)
        bundle.putSerializable("type", type)
        bundle.putString("content", null)
        val markdownFragment = MarkdownFragment()
        markdownFragment.arguments = bundle
        return markdownFragment
    }
}
