package app.boot

/**
 * What the update dialog needs of the boot presenter: once the user dismisses a recommended
 * update, boot goes on with the tenant settings and the layout.
 */
interface BootPresenter {
    fun refreshConfigData()
}
