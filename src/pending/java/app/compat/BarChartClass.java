/*
 * Reports the charting BarChart class, found by name at construction. Parent constructors run
 * first and do their own lookups.
 */
package app.compat;

import app.reflect.ClassUtils;

public class BarChartClass extends BarLineChartBaseClass {
    public final Class barChartClass;

    public BarChartClass() {
        this.barChartClass = ClassUtils.findClass("com.github.mikephil.charting.charts.BarChart");
    }

    @Override
    public Class getViewClass() {
        return this.barChartClass;
    }
}
