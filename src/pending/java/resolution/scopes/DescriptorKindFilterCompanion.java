/*
 * Stateless singleton that MemberScope exposes as its COMPANION constant.
 */
package resolution.scopes;

public final class DescriptorKindFilterCompanion {
    public static final DescriptorKindFilterCompanion INSTANCE = new DescriptorKindFilterCompanion();
}
