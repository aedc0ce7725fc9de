/*
 * Reports the charting BarLineChartBase class to ChartClass, looked up by name once in the
 * constructor and returned unchanged afterwards.
 */
package app.compat;

import app.reflect.ClassUtils;

public class BarLineChartBaseClass extends ChartClass {
    public final Class barLineChartBaseClass;

    public BarLineChartBaseClass() {
        this.barLineChartBaseClass = ClassUtils.findClass("com.github.mikephil.charting.charts.BarLineChartBase");
    }

    @Override
    public Class getViewClass() {
        return this.barLineChartBaseClass;
    }
}
