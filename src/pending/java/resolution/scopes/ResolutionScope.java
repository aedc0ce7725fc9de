/*
 * Scope lookup contract: descriptors filtered by a kind filter and a name predicate, or a single
 * classifier found by name at a lookup location.
 */
package resolution.scopes;

import java.util.Collection;

import app.functions.Function1;

import descriptors.ClassifierDescriptor;

import lookup.LookupLocation;

import names.Name;

public interface ResolutionScope {
    Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter);

    ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location);
}
