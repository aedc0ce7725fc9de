/*
 * Reports the app's TaskView class to ViewClipper. The constructor reads one of its static fields
 * to force loading, and falls back to null if that throws an Exception.
 */
package app.compat;

import app.skeleton.ViewClipper;
import app.tasks.TaskView;

public final class TaskViewClass extends ViewClipper {
    public final Class taskViewClass;

    public TaskViewClass() {
        Class found;
        try {
            found = TaskView.class;
            // reading a static field loads the class
            int probe = TaskView.probeValue;
        }
        catch(Exception ignored) {
            found = null;
        }

        this.taskViewClass = found;
    }

    @Override
    public final Class getViewClass() {
        return this.taskViewClass;
    }
}
