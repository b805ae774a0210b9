package com.solvaria.tracklit.models.responsemodels;

/**
 * One device's current position from currentcoordinates, with the same keys as an
 * allcurrentcoordinates element (GetCoordinates).
 */
public class GetLocation extends GetCoordinates {
}
