/*
 * An empty Serializable class with no fields, so its instances carry no data.
 */
package com.solvaria.tracklit.models.responsemodels;

import java.io.Serializable;

public class GetGeoFenceStatus implements Serializable {

}
