/*
 * Builds login credentials in which AppId is preset to the string "37".
 */
package com.solvaria.tracklit.models.requestmodels;

import com.solvaria.tracklit.utils.ToolsClass;

public class LoginModel {

    public String Name="";

    public String Pass="";

    public String AppId="37";

    /**
     * This initializer calls ToolsClass.GetLanguage() on a new ToolsClass each time a LoginModel
     * is constructed.
     */
    public String Language=new ToolsClass().GetLanguage();


}
