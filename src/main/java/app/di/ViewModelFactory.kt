package app.di

// AndroidX's view-model factory under the name the product screen declares its factory field by.
typealias ViewModelFactory = androidx.lifecycle.ViewModelProvider.Factory
