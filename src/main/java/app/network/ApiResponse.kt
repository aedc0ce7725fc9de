package app.network

// A raw Retrofit response (for calls whose status the caller checks itself), under the name
// these callers import.
typealias ApiResponse = retrofit2.Response<*>
