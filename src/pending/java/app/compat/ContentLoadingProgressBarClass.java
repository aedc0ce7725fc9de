/*
 * Reports androidx ContentLoadingProgressBar to ProgressBarHandler. The class is found by name
 * once, at construction, through ClassUtils.findClass and stored in a final field.
 */
package app.compat;

import app.reflect.ClassUtils;

public final class ContentLoadingProgressBarClass extends ProgressBarHandler {
    public final Class contentLoadingProgressBarClass;

    public ContentLoadingProgressBarClass() {
        this.contentLoadingProgressBarClass = ClassUtils.findClass("androidx.core.widget.ContentLoadingProgressBar");
    }

    @Override
    public final Class getViewClass() {
        return this.contentLoadingProgressBarClass;
    }
}
