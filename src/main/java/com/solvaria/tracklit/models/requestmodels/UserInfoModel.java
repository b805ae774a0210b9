/*
 * Holds a user's profile and session fields; UserId, DeviceCount and ThirdType default to -1 and
 * every String starts empty, so a fresh instance holds no nulls.
 */
package com.solvaria.tracklit.models.requestmodels;

public class UserInfoModel {

    public int UserId=-1;

    public String Username="";

    public String LoginName="";

    public String Timezone="";

    public String Avatar="";

    public String Email="";

    public String CellPhone="";

    public String Token="";

    public String CodeUrl="";

    public int DeviceCount= -1;

    public String ThirdID="";

    public int ThirdType= -1;
}
