/*
 * Transferable that carries one table row Vector by reference and offers a single DataFlavor,
 * built from the row's runtime class and named rowVector.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

public class CRowTransferable implements Transferable
    {
    Vector row;

    public CRowTransferable(Vector row)
        {
        this.row = row;
        }

    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException
        {
        // Returns the row whatever flavor is asked for; flavors are compared only in
        // isDataFlavorSupported.
        return row;
        }

    public DataFlavor[] getTransferDataFlavors()
        {
        DataFlavor flavor = new DataFlavor(row.getClass(), "rowVector");
        DataFlavor[] flavorSet = {flavor};
        return flavorSet;
        }

    public boolean isDataFlavorSupported(DataFlavor flavor)
        {
        boolean isSupported = false;
        // Builds a new flavor the same way getTransferDataFlavors does, so a flavor taken from
        // that list compares equal.
        if (flavor.equals(new DataFlavor(row.getClass(), "rowVector")))
            isSupported = true;
        return isSupported;
        }
    }
