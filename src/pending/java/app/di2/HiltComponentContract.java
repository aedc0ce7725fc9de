/*
 * Declares getters for a DispatcherSet, an EventChannel, a FileAccess returned by
 * getViewModelStore, and the activity component contract.
 */
package app.di2;

import descriptors.DeclarationDescriptor;
import descriptors.DescriptorOwner;
import dispatch.DispatcherSet;
import events.EventChannel;
import files.FileAccess;

public interface HiltComponentContract extends DeclarationDescriptor, DescriptorOwner {
    DispatcherSet getDispatchers();

    EventChannel getEventBus();

    FileAccess getViewModelStore();

    ActivityComponentContract getActivityComponent();
}
