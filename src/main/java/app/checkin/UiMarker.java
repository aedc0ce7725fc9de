/*
 * Declares an empty marker interface with no members.
 */
package app.checkin;

public interface UiMarker {}
