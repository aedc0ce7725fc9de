/*
 * Resolution scope that can also list its classifier, function and variable names, and return the
 * functions or variables contributed under a given name at a lookup location.
 */
package resolution.scopes;

import java.util.Collection;
import java.util.Set;

import lookup.LookupLocation;

import names.Name;

public interface MemberScope extends ResolutionScope {
    public static final DescriptorKindFilterCompanion COMPANION = DescriptorKindFilterCompanion.INSTANCE;

    Set getClassifierNames();

    Collection getContributedFunctions(Name name, LookupLocation lookupLocation);

    Collection getContributedVariables(Name name, LookupLocation lookupLocation);

    Set getFunctionNames();

    Set getVariableNames();
}
