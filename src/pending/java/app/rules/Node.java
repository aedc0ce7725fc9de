/*
 * Immutable linked cell that pairs a KotlinType value with the next Node. Both are fixed at
 * construction.
 */
package app.rules;

import app.lambdas.KotlinType;

public final class Node {
    public final KotlinType value;
    public final Node next;

    public Node(KotlinType value, Node next) {
        this.value = value;
        this.next = next;
    }
}
