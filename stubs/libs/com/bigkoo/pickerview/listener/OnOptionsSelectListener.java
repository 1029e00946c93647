// Stand-in for the Android-PickerView 4.x fork's OnOptionsSelectListener (not served by the registry).
package com.bigkoo.pickerview.listener;

/**
 * Hears an options picker. onOptionsSelect gets the chosen position of each column and the
 * request code the picker was built with; onOptionsSelectChanged gets each turn of a column.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, int type);

    void onOptionsSelectChanged(int options1, int options2, int options3, int weekPosition, int height, int heightMax);
}
