package contexts

// The application's (themed) Context, under the name ResourceManager takes it by.
typealias AppContext = android.content.Context
