package app.analytics

/**
 * The release channel of a build, named by the build_channel resource (matched ignoring case).
 * A beta build shows the plain minimum-age tag; released builds show the age-gate one.
 */
enum class BuildChannel(val label: String) {
    BETA("BETA"),
    PROD("PROD");

    companion object {
        val channels: List<BuildChannel> = entries
    }
}
