package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView holder that inflates its item layout through a view-binding inflater (such as
 * `SomeItemBinding::inflate`) into [parent], without attaching it, and keeps the [binding].
 */
open class BaseViewHolder<VB : ViewBinding>(
    val binding: VB
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, inflater: (LayoutInflater, ViewGroup, Boolean) -> VB) :
        this(inflater(LayoutInflater.from(parent.context), parent, false))
}
