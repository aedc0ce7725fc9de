/*
 * Abstract block node that adds a canOpen flag for its subclasses.
 */
package app.markdown2;

public abstract class DelimiterNode extends BlockNode {
    public boolean canOpen;
}
