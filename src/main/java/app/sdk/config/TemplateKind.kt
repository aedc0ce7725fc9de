package app.sdk.config

/**
 * A URL template of the SDK's configuration that the debug menu can override (the "TEMPLATE"
 * entry of its spinner stands for the base URL itself; every value here is listed after it by
 * name). The code names no value of its own.
 */
enum class TemplateKind
