package app.unit

import U0.l_2
import U0.m_2
import app.fontscaling.FontConverter
import app.text.ClassLookup

// Density whose sp conversions go through a font converter.
internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontConverter
) : Density {
    /**
     * Only Sp-typed values are accepted; any other unit fails the check with
     * IllegalStateException.
     */
    override fun D(sp: Long): Float {
        // 4294967296L is the Sp unit type
        check(m_2.a(l_2.b(sp), 4294967296L)) {
            "Only Sp can convert to Px" }
        return converter.convertSpToPx(l_2.c(sp))
    }

    override fun t(px: Float): Long {
        // The converted value is packed back with the Sp unit type.
        return ClassLookup.packTextUnit(4294967296L, converter.convertPxToSp(px))
    }
}
