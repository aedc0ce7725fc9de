/*
 * caseIndex picks the direction: 0 clamps the number to the space's min and max, then applies
 * rawDecode; any other value applies rawEncode, then clamps.
 */
package app.color

class ColorSpaceInvoker(
    val colorSpace: RgbSpace,
    val caseIndex: Int

) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex){
            0 ->{
                val v = (p1 as Number).toDouble()
                val oetf = v.coerceIn(colorSpace.min.toDouble(), colorSpace.max.toDouble())
                return colorSpace.rawDecode.apply(oetf)
            }
        }

        val v = (p1 as Number).toDouble()
        val linear = colorSpace.rawEncode.apply(v)
        return linear.coerceIn(colorSpace.min.toDouble(), colorSpace.max.toDouble())
    }


}
