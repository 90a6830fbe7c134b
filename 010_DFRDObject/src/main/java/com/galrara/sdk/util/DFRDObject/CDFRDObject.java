/*
 * Holds a named record with a colour-depth string, an optional default MBM name, a default flag
 * and a table of icon rows, and answers lookups on that table. Each icon row is read as name at
 * index 0, height at index 1 and width at index 2, and the icon methods scan the rows in array
 * order.
 */
package com.galrara.sdk.util.DFRDObject;

public class CDFRDObject 
{
  private String iDFRDName      = "";
  private String iBpp           = "";
  private String iDefaultMBM    = "";
  /**
   * Each row needs at least three entries; if this is null, every icon method and print throw
   * NullPointerException.
   */
  private String[][] iIconDetails;
  private boolean iDefaultDFRD     = false; 

  public CDFRDObject(String aDFRDName, String aBpp, String[][] aIconDetails)
  {
    iDFRDName        = aDFRDName;
    iBpp             = aBpp;
    // The three-argument form leaves the default MBM null rather than the empty-string
    // initializer, and the default flag false.
    iDefaultMBM      = null;
    iIconDetails     = aIconDetails;
  }

  public CDFRDObject(String aDFRDName, String aBpp, String aDefaultMBM, String[][] aIconDetails, boolean aDefaultDFRD)
  {
    iDFRDName        = aDFRDName;
    iBpp             = aBpp;
    iDefaultMBM      = aDefaultMBM;
    iDefaultDFRD     = aDefaultDFRD;
    iIconDetails     = aIconDetails;
  }

  public String getDFRDName() 		{ return iDFRDName; }
  public String getBpp () 		{ return iBpp; }
  public String getDefaultMBM()		{ return iDefaultMBM; }
  public String[][] getIconDetails() 	{ return iIconDetails; }
  public boolean isDefaultDFRD() 	{ return iDefaultDFRD; }

  public void setDFRDName(String aDFRDName) 		{ iDFRDName = aDFRDName; }
  public void setBpp (String aBpp) 			{ iBpp = aBpp; }
  public void setDefaultMBM(String aDefaultMBM)		{ iDefaultMBM = aDefaultMBM; }
  public void setIcons(String[][] aIconDetails)	{ iIconDetails = aIconDetails; }
  public void setDefaultDFRD(boolean aDefaultDFRD) 	{ iDefaultDFRD = aDefaultDFRD; }
  
  /**
   * Copies column 0 of each row in order, so the result has one entry per row, duplicates
   * included.
   */
  public String[] getIconNames()
  {
    int j=0;
    String names[] = new String[iIconDetails.length];
    for(int i=0; i<iIconDetails.length; i++)
    {
      names[j] = iIconDetails[i][0];
      j++;
    }
    return names;
  }

  /**
   * Returns column 2 of the first row whose name equals aIcon, or null if none matches; a null
   * aIcon throws. With the test data, "icon_two" gives "35".
   */
  public String getIconWidth(String aIcon)
  {
    String names[] = new String[iIconDetails.length];
    for(int i=0; i<iIconDetails.length; i++)
    {
      if(aIcon.equals(iIconDetails[i][0]))
      {
        return iIconDetails[i][2];
      }
    }
    return null;
  }

  /**
   * Same scan as getIconWidth but returns column 1, so with duplicate names the first row wins.
   */
  public String getIconHeight(String aIcon)
  {
    String names[] = new String[iIconDetails.length];
    for(int i=0; i<iIconDetails.length; i++)
    {
      if(aIcon.equals(iIconDetails[i][0]))
      {
        return iIconDetails[i][1];
      }
    }
    return null;
  }

  public void print()
  {
    System.out.println("DFRD Name: " + iDFRDName);
    System.out.println("Color Depth: " + iBpp);
    System.out.println("Default MBM: " + iDefaultMBM);
    System.out.println("Default DFRD: " + iDefaultDFRD);
    System.out.println("Icon Details: ");

    for(int i=0; i<iIconDetails.length; i++)
    {
      System.out.println(iIconDetails[i][0] + " Height = " + iIconDetails[i][1] + " Width = " + iIconDetails[i][2]);
    }
  }
  //Test driver with hardcoded sample data
  public static void main (String[] args) throws Exception
  {

    String[][] iDetails = {{"icon_one", "25", "25"}, {"icon_two", "35", "35"}, {"icon_three", "45", "45"}};

    CDFRDObject iDFRD = new CDFRDObject( "MyDFRD", "c12", "default.mbm", iDetails, true);
    iDFRD.print();
    
    System.out.println("icon_one:  Height " + iDFRD.getIconHeight("icon_one") + " Width " + iDFRD.getIconWidth("icon_one"));
    System.out.println("\nPlease press [Enter]");
    System.in.read();
  }

}
