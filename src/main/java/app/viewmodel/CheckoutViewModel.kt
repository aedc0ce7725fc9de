package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The pre-order checkout screen's view model: kept by the fragment's ViewModelStore, so the screen
 * gets the same instance back after a configuration change (FragmentComponent.checkoutViewModel).
 */
class CheckoutViewModel : ViewModel()
