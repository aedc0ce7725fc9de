/*
 * Base for block-level nodes, whose parent must itself be a BlockNode. setParent throws
 * IllegalArgumentException for any other parent, null included, while unlink clears the field
 * directly.
 */
package app.markdown2;

public abstract class BlockNode extends Node {
    @Override // app.markdown2.Node
    public final Node getParent() {
        return (BlockNode) super.getParent();
    }

    @Override // app.markdown2.Node
    public final void setParent(Node node) {
        if (node instanceof BlockNode) {
            super.setParent(node);
        } else {
            throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
        }
    }
}
