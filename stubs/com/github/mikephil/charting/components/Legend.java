// Stand-in for MPAndroidChart's Legend (not served by any registry): only the enabled flag, the chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
