package com.galrara.sdk.sisar.ui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/** File chooser offering one custom filter, optionally beside the accept-all filter. */
public class CFilteringFileSelector extends JFileChooser
	{
	/** Whether the accept-all filter is offered. */
	protected boolean iAllFiles = true;

	/** The chooser's accept-all filter. */
	protected FileFilter iAllFilter = getAcceptAllFileFilter();

	public CFilteringFileSelector()
		{
		}

	/** Offers aFilter (selected) and, when aAcceptAll, the accept-all filter after it. */
	public void setFilters(FileFilter aFilter, boolean aAcceptAll)
		{
		iAllFiles = aAcceptAll;
		resetChoosableFileFilters();
		removeChoosableFileFilter(iAllFilter);
		addChoosableFileFilter(aFilter);
		if (aAcceptAll)
			{
			addChoosableFileFilter(iAllFilter);
			}
		setFileFilter(aFilter);
		}

	/** The selected file; subclasses add the extension of the chosen filter. */
	protected File getSelectedFileWithExtension()
		{
		return getSelectedFile();
		}
	}
