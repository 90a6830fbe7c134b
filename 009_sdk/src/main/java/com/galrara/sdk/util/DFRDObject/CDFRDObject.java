package com.galrara.sdk.util.DFRDObject;

/**
 * Class represents a particular DFRD configuration. This involves specifying:
 *  - The name of the DFRD
 *  - The bits per pixel (bpp) of the DFRD
 *  - Details of the icons that make up the DFRD, including name, height and width
 *  - Default context sensitive mbm image file associated with the DFRD
 *  - Whether the DFRD is the Default DFRD 
 * 
 */
public class CDFRDObject{
	
	/**
	 * DFRD Name
	 */
	private String iDFRDName = "";
	/**
	 * BPP (bits per pixel) for DFRD
	 */
	private String iBpp = "";
	/**
	 * Default context sensitive MBM to be associated with DFRD.
	 */
	private String iDefaultMBM = "";
	/**
	 * Indicates if this DFRD is the default DFRD. <br>
	 * If yes then value is <b>true</b> else <b>false</b>
	 */
	private boolean iDefaultDFRD = false;
	/**
	 * Arrays of the Icon details for that instance of DFRD.
	 * IconName, Height, Width
	 */
	private String[][] iIconDetails;
	
	/**
	 * Constructor
	 * @param aDFRDName DFRD name
	 * @param aBpp DFRD bpp
	 * @param aMBM default context sensitive MBM
	 * @param aIconDetails Icon details {icon name and dimensions}
	 * @param aDefaultDFRD true if this is Default DFRD
	 */
	public CDFRDObject(String aDFRDName, String aBpp, String aMBM, 
			String[][] aIconDetails, boolean aDefaultDFRD){
		this.iDFRDName = aDFRDName;
		this.iBpp = aBpp;
		this.iDefaultMBM = aMBM;
		this.iDefaultDFRD = aDefaultDFRD;
		// The array is kept by reference, so later changes by the caller show through the getters,
		// and getIconDetails hands back the same array.
		this.iIconDetails = aIconDetails;
	}
	
	/**
	 * Constructor without a default MBM
	 * @param aDFRDName DFRD name
	 * @param aBpp DFRD bpp
	 * @param aIconDetails Icon details {icon name and dimensions}
	 */
	public CDFRDObject(String aDFRDName, String aBpp,
			String[][] aIconDetails){
		this.iDFRDName = aDFRDName;
		this.iBpp = aBpp;
		// The MBM is null rather than "", so print shows "null". iDefaultDFRD keeps its false
		// default.
		this.iDefaultMBM = null;
		this.iIconDetails = aIconDetails;
	}
	
	/**
	 * @return DFRD bpp (bits per pixel)
	 */
	public String getBpp() {
		return iBpp;
	}

	/**
	 * @return DFRD name
	 */
	public String getDFRDName() {
		return iDFRDName;
	}

	/**
	 * @return Default context sensitive MBM
	 */
	public String getDefaultMBM() {
		return iDefaultMBM;
	}

	/**
	 * @return Icon details
	 */
	public String[][] getIconDetails() {
		return iIconDetails;
	}

	/**
	 * Returns icon height for supplied Icon name
	 * @param aIconName Icon name
	 * @return Icon height
	 */
	public String getIconHeight(String aIconName){
		String[] retHeight = new String[iIconDetails.length];
		for(int i = 0; i < iIconDetails.length; i++){
			// Rows are {name, height, width}. The first row whose name matches wins, so a later
			// duplicate name is never returned. A null aIconName throws NullPointerException,
			// while a null name in a row simply doesn't match.
			if (aIconName.equals(iIconDetails[i][0])){
				return iIconDetails[i][1];
			}
		}
		// An unknown icon name yields null, not an empty string.
		return null;
	}
	
	/**
	 * @return All icons' name
	 */
	public String[] getIconNames(){
		String[] iconNames = new String[iIconDetails.length];
		int count = 0;
		for(int i = 0; i < iIconDetails.length; i++){
			// count always equals i, so the result holds one name per row, in row order.
			iconNames[count] = iIconDetails[i][0];
			count++;			
		}
		return iconNames;
	}
	
	/**
	 * Returns icon width for supplied Icon name
	 * @param aIconName Icon name
	 * @return Icon width
	 */
	public String getIconWidth(String aIconName){
		String[] retWidth = new String[iIconDetails.length];
		for(int i = 0; i < iIconDetails.length; i++){
			// Same lookup as getIconHeight but reads column 2. A row with fewer than three entries
			// throws ArrayIndexOutOfBoundsException here and in print.
			if (aIconName.equals(iIconDetails[i][0])){
				return iIconDetails[i][2];
			}
		}
		return null;
	}
	
	/**
	 * @return true if DFRD is Default DFRD
	 */
	public boolean isDefaultDFRD() {
		return iDefaultDFRD;
	}

	public static void main(String[] args) throws Exception{
		String[][] iconDetails = {{"icon_one", "25", "25"}, 
				{"icon_two", "35", "35"}, {"icon_three", "45", "45"}};
		CDFRDObject profile = new 
				CDFRDObject("MyDFRD", "c12", "default.mbm", iconDetails, true);
		profile.print();
		
		System.out.println("icon_one:  Height "+profile.getIconHeight("icon_one")
				+" Width "+profile.getIconWidth("icon_one"));
		
		System.out.println("\nPlease press [Enter]");
		// Blocks until a byte is read from standard input so the console output stays visible.
		System.in.read();		
	}

	/**
	 * Prints out the properties of this DFRD, including each icon's
	 * name, height and width
	 */
	public void print() {
		System.out.println("DFRD Name: "+iDFRDName);
		System.out.println("Color Depth: "+iBpp);
		System.out.println("Default MBM: "+iDefaultMBM);
		System.out.println("Default DFRD: "+iDefaultDFRD);
		System.out.println("Icon Details: ");
		// Throws NullPointerException if the icon details were given or set as null.
		for (int i = 0; i < iIconDetails.length; i++){
			System.out.println(iIconDetails[i][0]+  " Height = "+ iIconDetails[i][1] +
					" Width = "+iIconDetails[i][2]);
		}		
	}

	/**
	 * @param aBpp DFRD bpp
	 */
	public void setBpp(String aBpp) {
		iBpp = aBpp;
	}

	/**
	 * @param aDFRDName DFRD name
	 */
	public void setDFRDName(String aDFRDName) {
		iDFRDName = aDFRDName;
	}

	/**
	 * @param defaultDFRD true if default DFRD else false
	 */
	public void setDefaultDFRD(boolean defaultDFRD) {
		iDefaultDFRD = defaultDFRD;
	}

	/**
	 * @param defaultMBM default context sensitive MBM
	 */
	public void setDefaultMBM(String defaultMBM) {
		iDefaultMBM = defaultMBM;
	}
	
	/**
	 * @param aIcons Icon details
	 */
	public void setIcons(String[][] aIcons) {
		iIconDetails = aIcons;
	}

}
