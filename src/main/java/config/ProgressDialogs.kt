package config

/** The request progress dialogs (core.ProgressDialogs) under the name the ordering use case imports. */
typealias ProgressDialogs = core.ProgressDialogs
