package app.phone.countries

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.databinding.CountryItemBinding

/**
 * A row of the country picker: flag, name and calling code (CountryItemBinding). A click on the
 * row tells the adapter's onCountrySelected which country it shows.
 */
class CountryViewHolder(
    parent: ViewGroup,
    inflater: (LayoutInflater, ViewGroup, Boolean) -> CountryItemBinding
) : BaseViewHolder<CountryItemBinding>(parent, inflater)

/** The country row under the name the click listeners use. */
typealias CountryHolder = CountryViewHolder
