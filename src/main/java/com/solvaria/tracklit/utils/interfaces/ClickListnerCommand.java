/*
 * Callback that reports a click by the clicked item's int position.
 */
package com.solvaria.tracklit.utils.interfaces;

public interface ClickListnerCommand {
    public void OnClick(int position);
}
