/*
 * Callback taking any number of untyped values when a task completes.
 */
package com.solvaria.tracklit.utils.interfaces;

public interface TaskLoadedCallback {

    void onTaskDone(Object... values);
}
