package app.storage

// The preference writers (ActionHandler3's kinds 2 to 8: kind 5 stages the install's static
// instance id), under the name these callers import.
typealias PreferenceEdit = app.flows.ActionHandler3
