/*
 * Declares a one-constant enum whose only value is ACTIVE_LAYOUT_ID.
 */
package app.flags;

public enum LayoutKey
{
    ACTIVE_LAYOUT_ID
}
