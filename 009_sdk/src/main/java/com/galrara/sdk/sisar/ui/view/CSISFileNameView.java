/*
 * File-name view for SIS files. It swaps in a browse button whose dialog is titled for SIS files
 * and filtered to the .sis extension. The dialog keeps wildcards allowed and chooses between files
 * and directories according to the flag that edit passes in.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.ui.CFileSelector;
import com.galrara.sdk.sisar.ui.CWindow;

import java.io.File;

import javax.swing.JComponent;

public class CSISFileNameView
		extends CFileNameView {
	
    private boolean iExisting;

	public CSISFileNameView(
		CFileName aFN,
		CWindow aWindow,
		boolean aExisting,
		CFileName aProjectDir) {
		super(aFN, aWindow, aProjectDir);
		
        iExisting = aExisting;
	} 

	private static class CSISSourceFileSelector 
			extends CSourceFileSelector {
				
		private final CSISFileNameView view;

		public CSISSourceFileSelector(
			CSISFileNameView aView,
			COString aModel,
			CWindow aWindow,
			CFileName aProjectDir) {
			super(aModel, aWindow, aProjectDir);
			
			view = aView;
		}

		/**
		 * Replaces only the dialog; edit in the base selector still picks the starting file and
		 * stores the result.
		 */
		protected File ask(
			boolean aIsDirectory,
			File aSelectedFile,
			File aDefaultDir) {
			CFileSelector fileSelector =
				new CFileSelector(
					iWindow,
					true, // aAllowWildCards,
					!aIsDirectory, // aFiles,
					aIsDirectory, // aDirs,
					aSelectedFile,
					aDefaultDir);
			fileSelector.setDialogTitle("Choose a SIS file");
			fileSelector.setFilters(".sis", "SIS files", true);
			return fileSelector.ask();
		}
	}

	/**
	 * Supplies the SIS-specific selector, bound to this view's model, window and project
	 * directory.
	 */
	protected JComponent getSelectorButton() {
		return new CSISSourceFileSelector(
			this,
			iModel,
			iWindow,
			iProjectDir);
	}
}
