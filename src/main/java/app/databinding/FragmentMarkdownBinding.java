/*
 * Inflates or wraps the fragment_markdown layout and gives callers typed references to its scroll
 * view, text view and progress bar, plus the root a second time as markdownContainer. Both inflate
 * overloads end in bind. bind looks the children up by id in a fixed order and either builds the
 * binding or throws for the first one that is absent. The binding holds only the references taken
 * at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_markdown.xml: the root and the views its callers read.
 */
public final class FragmentMarkdownBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ScrollView markdownScroll;
    /** The root again: the container whose background the fragment colours. */
    @NonNull
    public final FrameLayout markdownContainer;
    /** The text view the rendered markdown goes into. */
    @NonNull
    public final TextView markdownText;
    @NonNull
    public final ProgressBar markdownProgress;

    public FragmentMarkdownBinding(@NonNull FrameLayout rootView, @NonNull ScrollView markdownScroll, @NonNull FrameLayout markdownContainer, @NonNull TextView markdownText, @NonNull ProgressBar markdownProgress) {
        this.rootView = rootView;
        this.markdownScroll = markdownScroll;
        this.markdownContainer = markdownContainer;
        this.markdownText = markdownText;
        this.markdownProgress = markdownProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarkdownBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root comes back detached, so the caller must add
        // it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarkdownBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_markdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentMarkdownBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so when one returns null the break leaves id
        // naming that view for the code after the block; e.g. if markdown_text is absent but the
        // scroll view was found, id is R.id.markdown_text and the message names that entry.
        missingId: {
            id = R.id.markdown_scroll;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // The root is cast here, before the later lookups, so a root that is not a FrameLayout
            // fails with ClassCastException even when a child is also missing.
            FrameLayout frameLayout = (FrameLayout) rootView;
            id = R.id.markdown_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.markdown_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new FragmentMarkdownBinding((FrameLayout) rootView, scrollView, frameLayout, textView, progressBar);
        }
        // getResourceName returns the package-qualified name in package:type/entry form, so the
        // message names the layout id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
