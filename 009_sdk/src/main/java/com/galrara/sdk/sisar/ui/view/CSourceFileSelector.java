/*
 * A "..." button that lets the user pick a file or directory and writes its absolute path into a
 * COString model. edit chooses the mode and starting point from the model, calls the overridable
 * ask to show the dialog, and stores the result. Subclasses replace ask to change the dialog. The
 * observer methods are empty, so the button does not react to model changes.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CFileSelector;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public class CSourceFileSelector
		extends CView {
				
	private JButton iButton;
	/**
	 * Starting directory for the dialog when the model gives no usable file to preselect.
	 */
	protected CFileName iDefaultDir;
	private COString iModel;

	public CSourceFileSelector(
		COString aModel,
		CWindow aWindow,
		CFileName aDefaultDir) {
		super(aWindow);
		
		setLayout(new BorderLayout());
		
		iModel = aModel;
		iDefaultDir = aDefaultDir;
		
		iButton = new JButton("...");
		iButton.addActionListener(
 			 new AbstractAction() {
	        	    public void actionPerformed(ActionEvent aEvent) {edit();}
 			 }
		);
		
		add(iButton, BorderLayout.CENTER);
	}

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
		return fileSelector.ask();
	}

	final void edit() {
		if (iModel == null) return;

		File selectedFile = null;
		File defaultDir = null;
		boolean isDirectory = false;

		// A CFileName supplies its own file-or-directory flag and, if valid, preselects its path;
		// any other COString is treated as a directory and preselected only if it names an
		// existing directory.
		if (iModel instanceof CFileName) {
			CFileName fileName = (CFileName) iModel;
			isDirectory = fileName.getIsDirectory();
			
			if (fileName.isValid()) {
				selectedFile = new File(fileName.get());
			} else {
				defaultDir = getInitialDir();
			}
		} else if (iModel instanceof COString) {
			isDirectory = true;
			String string = iModel.get();
			File file = new File(string);

			if (file.exists() && file.isDirectory()) {
				selectedFile = file;
			} else {
				defaultDir = getInitialDir();
			}
		}

		File file = ask(isDirectory, selectedFile, defaultDir);

		if (file == null) return;

		String string = file.getAbsolutePath();
		
		// Non-CFileName models get a trailing backslash: picking D:\out stores "D:\out\", while a
		// path that already ends in a backslash is left as it is.
		if (!(iModel instanceof CFileName) && !string.endsWith("\\")) {
			string += "\\";
		}
		
		if (iModel.get().equals(string)) return;

		iModel.set(string);
	}
	
	private File getInitialDir() {
		if (iDefaultDir.isValid()) {
			return new File(iDefaultDir.get());
		} else {
			// With no valid default directory, the dialog starts at a fixed root path.
			return new File("C:\\");
		}
	}

	public COString getModel() {
		return iModel;
	}
	
	public void observableChanged(
		CObservable aObservable, 
		Object aNewValue) { }

	protected void removeModelObservers() { } 
	
	public void setModel(COString aModel) {
    	iModel = aModel;
	} 
	
	protected void updateModel() { }
}
