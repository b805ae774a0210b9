/*
 * Holds named int codes as public static final constants, with no methods or state. Most codes sit
 * in a block starting at 100, and the rest take separate hundreds from 200 to 800. Because each
 * value is a compile-time constant, Java copies it into the code that uses it, so changing a
 * number here takes effect there only after that code is recompiled.
 */
package com.solvaria.tracklit.utils.utility;

public class Methods {

    /**
     * The 100-based block runs from LOGIN at 100 to IMAGE_UPLOAD_TICKET at 133.
     */
    public static final int LOGIN=100;
    public static final int LOGOUT=101;
    public static final int MASTER_DATA_SYNC=102;
    public static final int UPDATE_TRN=103;
    public static final int INSERT_TO=104;
    public static final int INVSTOCK_COUNT=105;
    public static final int CHANGE_PASSWORD=106;
    public static final int INSERT_COMPLAINT=107;
    public static final int UPLOAD_SO=108;
    public static final int MACHINE_LIST=109;
    public static final int UPLOAD_SRO=110;
    public static final int UPLOAD_SC=111;
    public static final int FORGOT_PASSWORD=112;
    public static final int OFFLINE_SEQUENCE_NUMBER_SYNC=113;
    public static final int PLANOGRAM_SYNC=114;
    public static final int STOCK_SYNC=115;
    public static final int CUSTOMEROPERATIONLOCATION=116;
    public static final int VRA_DOOROPEN=117;
    public static final int UPLOAD_PCHANGE=118;
    public static final int GET_REFILL_ORDER=119;
    public static final int UPLOAD_REFILL_ORDER=120;
    public static final int UPLOAD_REFILL_ORDER_VISICOOLER=121;
    public static final int IMAGE_UPLOAD_PROFILE=122;
    public static final int IMAGE_UPLOAD_MACHINE=123;
    public static final int IMAGE_UPLOAD_PLANOGRAM=124;
    public static final int IMAGE_UPDATE_PROFILE=125;
    public static final int IMAGE_UPDATE_MACHINE=126;
    public static final int IMAGE_UPDATE_PLANOGRAM=127;
    public static final int MASTER_DATA_SYNC_TICKET=128;
    public static final int WS_UPDATE_TICKET_STATUS=130;
    public static final int WS_UPLOAD_TICKET_NOTE=131;
    public static final int WS_CREATE_COMPLAINT=132;
    public static final int IMAGE_UPLOAD_TICKET=133;
    /**
     * VERSIONNO stands apart from the 100-based block at 90.
     */
    public static final int VERSIONNO=90;
    /**
     * From here on, codes take their own hundreds, for example GETCOORDINATES at 400 and GETREPORT
     * at 409.
     */
    public static final int GETCOORDINATES=400;
    public static final int GETREPORT=409;
    public static final int GETCOORDINATESSINGLEDEVICE=500;
    public static final int UPDATEDEVICEDEATIL=300;
    public static final int GETHISTORY=600;
    public static final int ADDDEVICE=200;
    public static final int REQUESTDEVICE=201;
    /**
     * DEVICEINFORMATION, UNBINDDEVICE and UPDATEDEVICEINFORMATION all equal 700, and Java rejects
     * duplicate case labels, so only one of these names can appear in any given switch.
     */
    public static final int DEVICEINFORMATION=700;
    public static final int UNBINDDEVICE=700;
    public static final int UPDATEDEVICEINFORMATION=700;
    public static final int ADDGEOFENCE=800;

}
