/*
 * Base of a doubly linked document tree, in which each node links to its parent, its first and
 * last child, and its previous and next siblings. appendChild detaches a node with unlink before
 * adding it as the last child, so moving a node takes it out of its old place first. Subclasses
 * dispatch to a ClientBuilder through accept and may restrict parents by overriding setParent.
 */
package app.markdown2;

import render.ClientBuilder;

public abstract class Node {
    /**
     * All five links start null; the tree stays consistent only while they are changed through
     * appendChild and unlink.
     */
    public Node parent = null;
    public Node firstChild = null;
    public Node lastChild = null;
    public Node previous = null;
    public Node next = null;

    public abstract void accept(ClientBuilder clientBuilder);

    public final void appendChild(Node node) {
        // Appending a node that is already a child of this node moves it to the end; if it was the
        // only child, unlink empties the list and the else branch restores it.
        node.unlink();
        // Runs after unlink, so if a BlockNode rejects this parent, the node has already left its
        // old place.
        node.setParent(this);
        Node node2 = this.lastChild;
        if (node2 != null) {
            node2.next = node;
            node.previous = node2;
            this.lastChild = node;
        } else {
            this.firstChild = node;
            this.lastChild = node;
        }
    }

    public Node getParent() {
        return this.parent;
    }

    public void setParent(Node node) {
        this.parent = node;
    }

    public final void unlink() {
        // Worked example: with children A, B and C, unlinking B sets A.next to C and C.previous to
        // A; unlinking A instead sets the parent's firstChild to B and B.previous to null.
        Node node = this.previous;
        if (node != null) {
            node.next = this.next;
        } else {
            Node node2 = this.parent;
            if (node2 != null) {
                node2.firstChild = this.next;
            }
        }
        Node node3 = this.next;
        if (node3 != null) {
            node3.previous = node;
        } else {
            Node node4 = this.parent;
            if (node4 != null) {
                node4.lastChild = node;
            }
        }
        // Cleared only after the neighbours and the parent have been rewired from these values.
        this.parent = null;
        this.next = null;
        this.previous = null;
    }

    public String getLiteral() {
        return "";
    }

    @Override
    public final String toString() {
        // A Heading, which does not override getLiteral, prints as Heading{}.
        return getClass().getSimpleName() + "{" + getLiteral() + "}";
    }
}
