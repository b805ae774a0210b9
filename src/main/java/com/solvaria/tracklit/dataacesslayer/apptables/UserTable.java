/*
 * Gives the tblUser table and its column names as string constants, so callers write these names
 * in one place instead of as literals.
 */
package com.solvaria.tracklit.dataacesslayer.apptables;

public class UserTable {

    public static final String tblName = "tblUser";
    public static final String UserId = "UserId";
    public static final String FirstName = "FirstName";
    public static final String LastName = "LastName";
    public static final String Email = "Email";
    public static final String Password = "Password";
    public static final String ManagerId = "ManagerId";
    public static final String OperatorId = "OperatorId";
    /**
     * This value is lowercase while its field name is capitalized, and callers get the string
     * exactly as written.
     */
    public static final String ImagePath = "imagepath";
    public static final String LastUpdatedOn = "LastUpdatedOn";

}
