/*
 * Callback fired on confirmation with the chosen item and its int position.
 */
package com.solvaria.tracklit.utils.interfaces;

public interface SingleChoiceSelectListner {
    void OnOKButtonClick(Object item, int positionKey);
}
