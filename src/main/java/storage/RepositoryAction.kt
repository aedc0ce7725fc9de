package storage

// The repository's callbacks (CheckInActionHandler's kinds), under the name these callers import.
typealias RepositoryAction = app.storage.CheckInActionHandler
