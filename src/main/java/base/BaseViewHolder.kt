package base

// View holders of this package's users name the shared view holder from here; it lives in app.base.
typealias BaseViewHolder<VB> = app.base.BaseViewHolder<VB>
