package app.order

import app.basket2.computeModifierSurcharge as computeProductPrice
import modifier.edit.EditReferenceData
import com.dorvono.peppersdk.model.order.OrderV4
import kotlinx.coroutines.flow.FlowCollector
import menu.product.CustomisableProduct

/**
 * Flow collector that maps each value to one of its fields before passing it downstream.
 */
class FieldMappingCollector(
  private val downstream: FlowCollector<Any?>,
  private val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Values are cast without checks, so a value of the wrong type throws a ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        // Any index other than 0 to 3 maps the same way as case 1.
        when (caseIndex) {
            0 -> { // order -> its location id
                downstream.emit((value as OrderV4).locationId)
            }
            1 -> { // whether an original item is being edited
                // Nullable cast, so a null value emits false.
                val data = value as EditReferenceData?
                downstream.emit(data?.originalItem != null)
            }
            2 -> { // product -> its options, empty when missing
                // A null value throws here, since the cast is non-nullable.
                downstream.emit((value as CustomisableProduct).options ?: emptyList<Any?>())
            }
            3 -> { // product -> its price, 0 when there is no product
                val product = value as CustomisableProduct?
                downstream.emit(if (product != null) product.computeProductPrice() else 0.0)
            }
            else -> { // whether an original item is being edited
                val data = value as EditReferenceData?
                downstream.emit(data?.originalItem != null)
            }
        }
    }
}
