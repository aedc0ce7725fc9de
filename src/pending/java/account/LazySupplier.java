/*
 * Deferred value factory for AccountFragment. Kind 0 yields a string resource from the fragment.
 * Any other kind builds a section adapter over the fragment's section helper, with a callback of
 * kind 1.
 */
package account;

import kotlin.jvm.functions.Function0;

public final class LazySupplier implements Function0 {
    public final int kind;

    public LazySupplier(AccountFragment accountFragment, int kind) {
        this.kind = kind;
        this.host = accountFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.host.getString(2131951657);
            default:
                AccountFragment accountFragment = this.host;
                SectionAdapter sectionAdapter = new SectionAdapter(accountFragment.sectionHelper(), new AccountCallback(accountFragment, 1));
                // RecyclerView only permits changing stable ids while an adapter has no observers,
                // so the flag is set here, before the adapter is returned.
                sectionAdapter.setHasStableIds(true);
                return sectionAdapter;
        }
    }

    public final AccountFragment host;
}
