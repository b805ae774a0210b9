/*
 * Describes one device; DeviceId starts at zero and the strings start at null.
 */
package com.solvaria.tracklit.models.requestmodels;

public class DeviceInfoModel {

    public int DeviceId;

    public String LoginName;

    public String DeviceName;

    public String Timezone;

}
