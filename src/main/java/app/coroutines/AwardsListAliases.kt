package app.coroutines

// The awards list's callbacks under the names the fragment builds them by: the lazy title and
// adapter (WalletCallbacks' types 0 and 1) and the state observer (AwardsListMapper's type 0).
typealias AwardsListLazyInit = WalletCallbacks
typealias AwardsListFragmentCollector = AwardsListMapper
