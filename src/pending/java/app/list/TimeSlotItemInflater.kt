/*
 * Exposes the generated item binding's inflate as a three-argument function, so holders can take
 * it as an inflater object.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RvItemTimeSlotBinding

object TimeSlotItemInflater: Function3<LayoutInflater, ViewGroup?, Boolean, RvItemTimeSlotBinding> {

    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean
    ): RvItemTimeSlotBinding = RvItemTimeSlotBinding.inflate(inflater, parent, attach)
}
