// Stand-in for CrystalRangeSeekbar's OnRangeSeekbarChangeListener (not served by any registry): told the selected range.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {

    void valueChanged(Number minValue, Number maxValue);
}
