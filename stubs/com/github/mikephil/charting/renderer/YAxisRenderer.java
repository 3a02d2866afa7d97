// Stand-in for MPAndroidChart's YAxisRenderer (not served by any registry): the app only names it as a parameter type.
package com.github.mikephil.charting.renderer;

public class YAxisRenderer {
}
