/*
 * Singleton scope with no names: the classifier, function and variable name queries each return
 * the shared EmptySet instance. Other lookups come from AbstractMemberScope.
 */
package resolution.scopes;

import java.util.Set;

import collect.EmptySet;

public final class EmptyMemberScope extends AbstractMemberScope {
    public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }
}
