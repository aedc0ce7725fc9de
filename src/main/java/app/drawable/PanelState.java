/*
 * Two states, OPEN and CLOSED, for a panel.
 */
package app.drawable;

public enum PanelState {
    OPEN, CLOSED
}
