/*
 * Collects database table names as public static final String constants, and each value equals its
 * own field name. Because these are compile-time constants, javac copies the strings into every
 * class that reads them, so changing a value means recompiling those callers as well.
 */
package com.solvaria.tracklit.dataacesslayer.datalayercommon;

public class TableNames {

	/**
	 * Holds the same string as UserTable.tblName in the apptables package, so the two constants
	 * name one table.
	 */
	public static final String 	tblUser= "tblUser";
	public static final String 	tblMachine= "tblMachine";
	/**
	 * Most tables in this list come as a header table followed by its Detail table, for example
	 * tblMachineStockCount and tblMachineStockCountDetail.
	 */
	public static final String 	tblMachineDetail= "tblMachineDetail";
	public static final String 	tblMachineLocation= "tblMachineLocation";
	public static final String 	tblMachineStockCount= "tblMachineStockCount";
	public static final String 	tblMachineStockCountDetail= "tblMachineStockCountDetail";
	public static final String 	tblCustomer= "tblCustomer";
	public static final String 	tblStock= "tblStock";
	public static final String 	tblCountory= "tblCountory";
	public static final String 	tblItem= "tblItem";
	public static final String 	tblItemUOM= "tblItemUOM";
	public static final String 	tblUOM= "tblUOM";
	public static final String 	tblOfflineSequence= "tblOfflineSequence";
	public static final String 	tblSalesOrder= "tblSalesOrder";
	public static final String 	tblSalesOrderDetail= "tblSalesOrderDetail";
	public static final String 	tblTransferOrder= "tblTransferOrder";
	public static final String 	tblTransferOrderDetail= "tblTransferOrderDetail";

    /**
     * The remaining constants are arranged in the same way, with each header name followed by its
     * Detail or related table name.
     */
    public static final String 	tblReason= "tblReason";
    public static final String 	tblPlanogram= "tblPlanogram";

    public static final String 	tblImageGalleryApp= "tblImageGalleryApp";
    public static final String 	tblPlanogramImage= "tblPlanogramImage";
    public static final String 	tblPlanogramChangeHeader= "tblPlanogramChangeHeader";
    public static final String 	tblPlanogramChangeDetail= "tblPlanogramChangeDetail";

    public static final String 	tblComplaint= "tblComplaint";
    public static final String 	tblComplaintType= "tblComplaintType";

    public static final String 	tblWarehouse= "tblWarehouse";


	/**
	 * The TRN and InvStockCount pairs use the same header-then-Detail naming as the order tables
	 * above.
	 */
	public static final String tblTRN= "tblTRN";
	public static final String tblTRNDetail= "tblTRNDetail";

	public static final String tblInvStockCount= "tblInvStockCount";
	public static final String tblInvStockCountDetail= "tblInvStockCountDetail";

    public static final String 	tblSalesReturn= "tblSalesReturn";
    public static final String 	tblSalesReturnDetail= "tblSalesReturnDetail";


}
