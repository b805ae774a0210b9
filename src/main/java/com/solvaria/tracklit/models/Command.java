/*
 * Wraps a single command name in a public field that stays null until it is set.
 */
package com.solvaria.tracklit.models;

public class Command  {

    public String Name;
}
