/*
 * Manages a file selector with at most one custom extension filter, built from an extension and a
 * description, alongside the inherited accept-all option. When the custom filter is active,
 * getSelectedFileWithExtension appends the extension to a chosen name that lacks it.
 */
package com.galrara.sdk.sisar.ui;

import com.galrara.sdk.AIFBuilder.CFileChooserFilter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// File selector with a single custom extension filter.
public class CSingleFileSelector extends CFilteringFileSelector {

    // Custom File Filter
    private FileFilter iCustomFilter = null;

    private String iExtension;

    private String iDescription;

    public CSingleFileSelector()
    {
        this( null, null, true ); // Accepts everything by default;
    }

    public CSingleFileSelector( String aExtension, String aDescription, boolean aAcceptAll )
    {
        setFilters( aExtension, aDescription, aAcceptAll );
    }

    /**
     * Returns null when nothing is selected. With the custom filter active, "report" and ".html"
     * give "report.html". The name is lower-cased before the check but iExtension is not, so the
     * extension must be given in lower case to match.
     */
    protected File getSelectedFileWithExtension()
    {

        File file = getSelectedFile();
        if ( file == null ) return null;
        FileFilter filter = getFileFilter();
        if ( iAllFiles && filter == iAllFilter )
        {
            return file;
        }
        else
        {
            String fileName = file.getName();

            if ( iCustomFilter != null
                && filter == iCustomFilter
                && !fileName.toLowerCase().endsWith( iExtension ) )
            {
                return new File( file.getAbsolutePath() + iExtension );
            }
            else
            {
                return file;
            }
        }
    }

    /**
     * The custom filter is created and applied only when both the extension and the description
     * are non-null; otherwise the inherited filters are left as they are.
     */
    public void setFilters( String aExtension, String aDescription, boolean aAcceptAll )
    {
        iExtension = aExtension;
        iDescription = aDescription;
        if ( iExtension != null && iDescription != null )
        {
            iCustomFilter = new CFileChooserFilter( new String[]
            { iExtension }, iDescription );
            setFilters( iCustomFilter, aAcceptAll );
        }
    }
}
