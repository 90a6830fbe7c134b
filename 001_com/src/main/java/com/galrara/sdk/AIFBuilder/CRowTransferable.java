package com.galrara.sdk.AIFBuilder;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

/**
 * This class stores the row which is being dragged within a table for drag n' drop purposes
 * 
 */
public class CRowTransferable implements Transferable
    {
    Vector row; 
    
    /**
     * Constructor
     * @param aRowData
     */
    public CRowTransferable(Vector aRowData)
        {
        row = aRowData;
        }
    /**
     * Returns the DataFlavor
     */
    public DataFlavor[] getTransferDataFlavors()
        {
        // The flavor's MIME type is built from the row's class, e.g. java.util.Vector. "rowVector"
        // is only its human-readable name.
        DataFlavor dataFlavor = new DataFlavor
            (row.getClass(), "rowVector");
            DataFlavor[] dataFlavorArray = {dataFlavor};
        return dataFlavorArray;
        }
    /**
     * identifies if the dataflavor is currently supported
     */
    public boolean isDataFlavorSupported(DataFlavor aFlavor)
        {
        DataFlavor test = new DataFlavor(row.getClass(), "rowVector");
        // DataFlavor.equals compares MIME type and representation class, not the human-readable
        // name, so any flavor built for the same class matches.
        boolean check = aFlavor.equals(test);
        if (check)
            {
            return true;
            }
        return false;
        }
    /**
     * Returns the row stored within this class
     * @param flavor
     * @throws IOException
     * @throws UnsupportedFlavorException
     */
    public Object getTransferData (DataFlavor flavor) throws IOException, UnsupportedFlavorException
        {
        // The Vector passed to the constructor is returned as is, whatever flavor is asked for.
        return row; 
        }
    }
