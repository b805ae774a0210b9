/*
 * Declares an empty public class with no fields or methods.
 */
package com.solvaria.tracklit.utils;

public class FinalBitmap {
}
