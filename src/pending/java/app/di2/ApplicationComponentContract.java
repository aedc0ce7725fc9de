/*
 * Joins DescriptorNode and HiltComponentContract into one type without new members.
 */
package app.di2;

import descriptors.DescriptorNode;

public interface ApplicationComponentContract extends DescriptorNode, HiltComponentContract {
}
