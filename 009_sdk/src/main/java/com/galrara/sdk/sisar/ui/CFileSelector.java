package com.galrara.sdk.sisar.ui;

import java.awt.Component;
import java.io.File;

/** Open or save dialog for files and/or directories; ask() shows it. */
public class CFileSelector extends CSingleFileSelector
	{
	private Component iParent;
	private boolean iOpen;

	/**
	 * aSelectedFile is suggested in the dialog, which starts in aDefaultDir when no file is
	 * suggested.
	 */
	public CFileSelector(Component aParent, boolean aOpen, boolean aFiles, boolean aDirs,
			File aSelectedFile, File aDefaultDir)
		{
		iParent = aParent;
		iOpen = aOpen;
		setFileSelectionMode(aFiles && aDirs ? FILES_AND_DIRECTORIES
				: (aDirs ? DIRECTORIES_ONLY : FILES_ONLY));
		if (aDefaultDir != null)
			{
			setCurrentDirectory(aDefaultDir);
			}
		if (aSelectedFile != null)
			{
			setSelectedFile(aSelectedFile);
			}
		}

	/** Shows the dialog; returns the chosen file, or null when cancelled. */
	public File ask()
		{
		int result = iOpen ? showOpenDialog(iParent) : showSaveDialog(iParent);
		return result == APPROVE_OPTION ? getSelectedFileWithExtension() : null;
		}
	}
