/*
 * Sets up a file chooser dialog with one extension filter and a title built from a descriptive
 * name, where the title depends on whether the dialog opens or saves.
 */
package com.galrara.sdk.sisar.ui;

import java.awt.Component;
import java.io.File;

public class CSimpleFileSelector extends CFileSelector {
	
	public CSimpleFileSelector(
			Component aParent,
			boolean aOpen,
			boolean aSelectFiles,
			boolean aSelectDirs,
			File    aPath,
			File	aSelectedFile, 
			String  aDescriptiveName,
			String  aExtension,
			String  aFilterDescription,
			boolean aAcceptAll ) {
				
		super( aParent, aOpen, aSelectFiles, aSelectDirs, aPath, aSelectedFile );
		
		// aExtension must not be null because it is lower-cased here, so a caller's ".HTML" is
		// stored as ".html".
		setFilters( aExtension.toLowerCase(), aFilterDescription, aAcceptAll );
		
    	if ( aOpen ) {
    		setDialogTitle( "Choose " + aDescriptiveName + " to open" );
    	} else {
    		setDialogTitle( "Save " + aDescriptiveName + " as" );
    	}
	}
	
	/**
	 * Runs an open dialog over and over for HTML files and prints each result; only ending the
	 * process stops the loop.
	 */
	public static void main( String[] args ) throws Exception {
		while ( true ) {
			File lFile = new CSimpleFileSelector(
				null,
				true,
				true,
				false,
				null,
				null,
				"HTML file",
				".html",
				"HTML files",
				true ).ask();
			// A null from ask() is reported as no selection.
			if ( lFile == null ) System.out.println( "Nothing selected." );
			else System.out.println( "Selected: " + lFile.getAbsolutePath() );
		}
	}
}
