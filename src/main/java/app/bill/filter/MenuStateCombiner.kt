/*
 * Acts as one three-argument combiner whose behaviour is picked by the id given at construction,
 * so a single class can back many three-source merges. Most branches cast their arguments and pack
 * them into a Triple or Pair. A few compute something first: id 0 filters localization fields by
 * key and value text, id 2 inflates a view binding, id 3 marks the selected award, and the
 * fallback yields a Boolean. Arguments of the wrong type throw ClassCastException.
 */
package app.bill.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.basket2.HierarchicalMenuPart
import app.basket2.MenuFilters
import app.bill.journey.AwardSelection
import app.checkout.CheckoutAward
import app.databinding.LargeFormBinding
import app.disposal.Optional2
import app.menu.MenuFilterItem
import app.menu.MenuSection
import app.payment.MenuFilter
import app.payment.TagKind
import com.dorvono.peppersdk.model.locations.Location
import preorder2.PreorderSection

class MenuStateCombiner(val id: Int) : Function3<Any?, Any?, Any?, Any> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    when (id) {
      0 -> {
        val fields = p1 as List<DebugLocalizationField>
        val keyFilter = p2 as String
        val valueFilter = p3 as String

        val result = ArrayList<DebugLocalizationField>()

        for (field in fields) {
          // Blank means empty or whitespace only. A non-blank key filter matches key or xmlKey,
          // and a non-blank value filter matches value, both ignoring case. When both filters are
          // set, a field must satisfy both. Example: key "title" with a blank value filter keeps a
          // field whose xmlKey is "Home_TITLE", whatever its value.
          val matches =
            when {
              keyFilter.isBlank() && valueFilter.isBlank() -> true
              !keyFilter.isBlank() && !valueFilter.isBlank() ->
                (field.key.contains(keyFilter, ignoreCase = true) ||
                  field.xmlKey.contains(keyFilter, ignoreCase = true)) &&
                  field.value.contains(valueFilter, ignoreCase = true)
              !keyFilter.isBlank() ->
                field.key.contains(keyFilter, ignoreCase = true) ||
                  field.xmlKey.contains(keyFilter, ignoreCase = true)
              !valueFilter.isBlank() -> field.value.contains(valueFilter, ignoreCase = true)
              else -> true
            }
          if (matches) result.add(field)
        }
        return result
      }
      1 -> {
        val tippingEnabled = p1 as Boolean
        val amount = p2 as Double
        val option = p3 as Optional2<*>

        // Unwraps the optional so the third element is its held value, which may be null, rather
        // than the wrapper.
        return Triple(tippingEnabled, amount, option.value)
      }
      2 -> {
        val inf = p1 as LayoutInflater
        val parent = p2 as ViewGroup?
        val attachToParent = p3 as Boolean

        // Inflates without attaching and adds the view afterwards only when asked. In that case
        // parent must be non-null, or the !! throws.
        val view = inf.inflate(2131558511, parent, false)
        if (attachToParent) {
          parent!!.addView(view)
        }
        return LargeFormBinding.bind(view)
      }
      3 -> {
        val available = p1 as List<CheckoutAward>
        val selectedAward = (p2 as Optional2<*>).value as CheckoutAward?
        val expanded = p3 as Boolean

        // Each available award is paired with whether its id equals the selected award's id. With
        // no selection, every flag is false.
        val rows =
          if (selectedAward == null)
            available.map { campaign -> Pair<Any?, Any?>(campaign, false) }
          else
            available.map { campaign ->
              Pair<Any?, Any?>(campaign, selectedAward.id == campaign.id)
            }

        return Pair<Any?, Any?>(rows, expanded)
      }
      5 -> {
        val hasFilters = p1 as Boolean
        val dm = p2 as PreorderSection
        val selectedCount = p3 as Int

        return Triple(hasFilters, dm, selectedCount)
      }
      6 -> {
        val menu = p1 as List<*>
        val filters = p2 as List<*>
        val isLoading = p3 as Boolean

        // Only emptiness is kept from the lists, not their contents.
        val menuEmpty = menu.isEmpty()
        val hasFilters = filters.isNotEmpty()

        return Triple(menuEmpty, hasFilters, isLoading)
      }
      7 -> {
        val hasFilters = p1 as Boolean
        val showingFilters = p2 as Boolean
        val selectedCount = p3 as Int

        return Triple(hasFilters, showingFilters, selectedCount)
      }
      8 -> {
        val menu = p1 as List<*>
        val filters = p2 as List<*>
        val isLoading = p3 as Boolean

        val menuEmpty = menu.isEmpty()
        val hasFilters = filters.isNotEmpty()

        return Triple(menuEmpty, hasFilters, isLoading)
      }
      9 -> {
        val hasFilters = p1 as Boolean
        val selectedSize = p2 as Int
        val show = p3 as Boolean

        return Triple(hasFilters, selectedSize, show)
      }
      10 -> {
        val users = p1 as List<*>

        // The optionals pass through as given, with null allowed.
        return Triple(users, p2 as Optional2<*>?, p3 as Optional2<*>?)
      }
      11 -> {
        val location = p1 as Location
        val orderId = p2 as String
        val option = p3 as Optional2<*>?

        return Triple(location.id, orderId, option)
      }
      12 -> {
        val orderId = p1 as String

        return AwardSelection(orderId, p2 as Optional2<*>?, p3 as Optional2<*>?)
      }
      13 -> {
        val amount = p1 as Double
        val isValid = p2 as Boolean
        val total = p3 as Double

        return Triple(amount, isValid, total)
      }
      14 -> {
        val amount = p1 as Double
        val isValid = p2 as Boolean
        val total = p3 as Double

        return Triple(amount, isValid, total)
      }
      else -> {
        // Any id not listed above, including 4, lands here. It yields true only when neither
        // scrolling flag is set and the optional holds a value. A null optional throws.
        val daysScrolling = p1 as Boolean
        val timesScrolling = p2 as Boolean
        val option = p3 as Optional2<*>?

        return !daysScrolling && !timesScrolling && option!!.value != null
      }
    }
  }
}
