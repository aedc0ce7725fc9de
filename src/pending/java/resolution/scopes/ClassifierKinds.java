/*
 * Singleton descriptor kind whose mask is computed once, when the class loads, from the filter's
 * masks.
 */
package resolution.scopes;

public final class ClassifierKinds extends DescriptorKind {
    public static final ClassifierKinds INSTANCE = new ClassifierKinds();
    public static final int MASK;

    @Override
    public final int getMask() {
        return MASK;
    }

    static {
        DescriptorKindFilterCompanion descriptorKindFilterCompanion = DescriptorKindFilter.COMPANION;
        descriptorKindFilterCompanion.getClass();
        // For the mask below, a bit set in ALL_KINDS_MASK and in neither FUNCTIONS_MASK nor
        // CLASSIFIERS_MASK is kept, while a bit in either of those is cleared.
        int i = DescriptorKindFilter.ALL_KINDS_MASK;
        descriptorKindFilterCompanion.getClass();
        int i2 = DescriptorKindFilter.CLASSIFIERS_MASK;
        descriptorKindFilterCompanion.getClass();
        // Every kind except functions and classifiers
        MASK = ~(DescriptorKindFilter.FUNCTIONS_MASK | i2) & i;
    }
}
