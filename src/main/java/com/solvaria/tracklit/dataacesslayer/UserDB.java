/*
 * Holds one user record in public mutable fields; UserId, ManagerId and OperatorId start at zero
 * and the strings start at null.
 */
package com.solvaria.tracklit.dataacesslayer;

public class UserDB {

    public String FirstName;
    public String LastName;
    public String Email;
    public String Password;
    public int UserId;
    public int  ManagerId;
    public int  OperatorId;
    public String ImagePath;
    public String LastUpdatedOn;

}
