package com.galrara.sdk.AIFBuilder;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Model for choosing which DFRDs to generate. Column 0 holds the name and column 1 holds a Boolean
 * flag. The array is reallocated on every add and remove.
 */
public class CDFRDGenerateModel  extends AbstractTableModel {
  private String iColumnNames[];
  private Object iData[][];
//------------------------------------------------------------------------------

    public CDFRDGenerateModel(String[] aDFRDNames) {
      iColumnNames = new String[2];
      iColumnNames[0]="DFRD";
      iColumnNames[1]=" ";
      iData = new Object[aDFRDNames.length][2];
      //Assume all generating is selected
      //so set elements to be true initially
      for (int i=0; i<aDFRDNames.length; i++) {
         iData[i][0]=aDFRDNames[i];
         // Every DFRD starts selected, so the default is to generate all of them.
         iData[i][1]= new Boolean (true);
         }
    }

  public int getColumnCount() {
    return iColumnNames.length;
  }

  public int getRowCount() {
    return iData.length;
  }

  public String getColumnName(int col) {
    return iColumnNames[col];
  }

  public Object getValueAt(int row, int col) {
    return iData[row][col];
  }

  public Class getColumnClass(int col) {
     // The class is taken from row 0, so the Boolean column renders as a check box. This needs at
     // least one row.
     return (getValueAt(0,col).getClass());
  }
  public boolean isCellEditable(int row, int col) {
         if (col == 1) {
            return(true);
         }
         return(false);
     }
  public void setValueAt (Object value, int row, int col) {
     
         iData[row][col]=value;
         fireTableCellUpdated (row, col);
        }
  public Vector getSelectedDFRDs () {
     //Return a list of all selected DFRDs
     Vector selectedDFRDS= new Vector();
     for (int i=0; i<iData.length; i++) {
       // Uses equals, so any Boolean holding true counts as selected.
       if (iData[i][1].equals(new Boolean(true))) {
        selectedDFRDS.add(iData[i][0]);
       }
     }
     return selectedDFRDS;
  }
  
  public void addNewRow(String dfrdName) {
    //Add a new set of data from the model
    //be this via project file
    //or by generation
    //Assume set to true (default action is to generate)
    Object[][] newData=new Object[iData.length+1][2];
    for (int i=0; i<iData.length; i++) {
       newData[i][0]=iData[i][0];
       newData[i][1]=iData[i][1];
    }
   //new row
    newData[iData.length][0]=dfrdName;
    newData[iData.length][1]= new Boolean(true);
    //replace old table data with this latest batch
    iData=newData;
    fireTableDataChanged();
  }
  
  public void removeRow(String aRowContent) {
     //Remove row from table based on String passed in
     Object[][] newData=new Object[Math.max(iData.length-1,0)][2];
     boolean found=false;
     int i;
     for (i=0; i<iData.length; i++) {
         String dfrd= (String)iData[i][0];
        if (dfrd.trim().equalsIgnoreCase(aRowContent.trim())) {
            found=true;
            break;
            }
        //Add other elements as normal
        if (i==newData.length) return;
        newData[i][0]=iData[i][0];
        newData[i][1]=iData[i][1];
        }
    for (int j=i; j+1<iData.length; j++) {
       newData[j][0]=iData[j+1][0];
       newData[j][1]=iData[j+1][1];
    }
    //Replace old configuration
    iData=newData;
    fireTableDataChanged();
    }
    
    public void setSelected (String aDFRDName) {
      //Set the DFRD representing the project
      //to true
      for (int i=0; i<iData.length; i++) {
         String dfrd= (String)iData[i][0];
         // Only the stored name is trimmed, and the comparison ignores case. Only the first
         // matching row is set.
         if (dfrd.trim().equalsIgnoreCase(aDFRDName)) {
          iData[i][1]= new Boolean (true);
          fireTableDataChanged();
          return;
         }
      }
    }
    
    public void setAllUnselected() {
       for (int i=0; i<iData.length; i++) {
             iData[i][1]= new Boolean (false);
             fireTableDataChanged();
         }
       }
    public void setAllSelected() {
       for (int i=0; i<iData.length; i++) {
             iData[i][1]= new Boolean (true);
             fireTableDataChanged();
         }
       }
    }
