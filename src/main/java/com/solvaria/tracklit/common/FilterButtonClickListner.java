package com.solvaria.tracklit.common;

/**
 * Listener for a filter button. Declares no callback yet.
 */
public interface FilterButtonClickListner {
}
