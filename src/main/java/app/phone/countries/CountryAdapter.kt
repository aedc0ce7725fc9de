/*
 * Shows CountryCode rows in a diffed list. onCreateViewHolder inflates each row through
 * CountryItemInflater and attaches its click listener once. onBindViewHolder fills in the flag,
 * the name and the calling code. setCountries submits a new list, which DIFF_CALLBACK compares
 * against the current one.
 */
package app.phone.countries

import android.view.ViewGroup
import app.awards.list.ItemDiffCallback
import app.country.CountryCode
import app.databinding.CountryItemBinding
import app.base.BaseListAdapter
import app.flows.ActionClickListener
import app.util3.AppUtils

class CountryAdapter(val onCountrySelected: Function1<CountryCode, Unit>) :
    BaseListAdapter<CountryCode, CountryViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val countryCode = getItem(position)
        val countryItemBinding = holder.binding as CountryItemBinding
        val flagView = countryItemBinding.flagView
        // The flag image address is built from the lowercased ISO code, so "GB" becomes "gb". The
        // !! throws NullPointerException for a null item.
        AppUtils.loadImageIntoView(flagView, "https://flagcdn.com/120x90/" + countryCode!!.isoCode.lowercase() + ".png", false, false, null, null, null, null, null, null, null, 4094)
        countryItemBinding.nameView.setText(countryCode.nameResId)
        // A calling code of 44 is shown as "+44".
        countryItemBinding.codeView.setText("+" + countryCode.callingCode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val cvh = CountryViewHolder(parent, CountryItemInflater.INSTANCE)
        // The listener is attached once per holder, not on each bind.
        cvh.itemView.setOnClickListener(ActionClickListener(cvh, 29, this))
        return cvh
    }

    /** Shows [countries] (CountryCode items), replacing the list shown before. */
    @Suppress("UNCHECKED_CAST")
    fun setCountries(countries: List<*>) = submitList(countries as List<CountryCode>)

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(16)
    }
}
