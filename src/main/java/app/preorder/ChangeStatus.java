/*
 * States of a change operation: idle, in progress, and the outcomes no changes, error, or changed.
 */
package app.preorder;

public enum ChangeStatus {
    IDLE,
    IN_PROGRESS,
    RESULT_NO_CHANGES,
    RESULT_ERROR,
    RESULT_CHANGED
}
