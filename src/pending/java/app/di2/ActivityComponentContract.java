/*
 * Marker interface that adds no members to SourceElement.
 */
package app.di2;

import descriptors.SourceElement;

public interface ActivityComponentContract extends SourceElement {
}
