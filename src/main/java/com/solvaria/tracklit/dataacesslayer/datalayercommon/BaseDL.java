/*
 * Declares an abstract class with no members, so it can only be used through a subclass.
 */
package com.solvaria.tracklit.dataacesslayer.datalayercommon;

public abstract class BaseDL  {

}
