/*
 * Wraps a file chooser for opening or saving projects, whose title follows the open flag. It
 * offers .sisar, .xml and all-files filters, with .sisar preselected. getSelectedFileWithExtension
 * appends the active filter's extension when the chosen name lacks it, so it returns the name
 * actually to be used.
 */
package com.galrara.sdk.sisar;

import com.galrara.sdk.AIFBuilder.CFileChooserFilter;
import com.galrara.sdk.sisar.ui.CFileSelector;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileFilter;

class CProjectFileSelector extends CFileSelector
	{

	// data
	private FileFilter iSisarFilter;
	private FileFilter iXMLFilter;
	private FileFilter iAllFilter;


	// methods

	/** Constructor. */
	public CProjectFileSelector(Component parent, File dir, File project, boolean open)
		{
		super(parent, open, true, false, dir, project);
		initFilters();
		if (open)
			{
			setDialogTitle("Choose project to open");
			} else
			{
			setDialogTitle("Save project as");
			}
		}

	/** get the file as it is with the correct extension added */
	protected File getSelectedFileWithExtension()
		{
		File file = getSelectedFile();
		if (file == null)
			{
			return null;
			}
		FileFilter filter  = getFileFilter();
		// With the all-files filter the name is returned exactly as typed.
		if (filter == iAllFilter)
			{
			return file;
			}
		String filename = file.getName();
		// With the .sisar filter, "demo" becomes "demo.sisar" and "demo.sisar" is kept, but
		// "demo.xml" becomes "demo.xml.sisar".
		if (filter == iSisarFilter && !filename.endsWith(".sisar"))
			{
			file = new File(new StringBuffer(file.getAbsolutePath()).append(".sisar").toString());
			} else if (filter == iXMLFilter && !filename.endsWith(".xml"))
			{
			file = new File(new StringBuffer(file.getAbsolutePath()).append(".xml").toString());
			}
		return file;
		}

	/** init filters */
	protected void initFilters()
		{
		// create filters
		iSisarFilter = new CFileChooserFilter(new String[] { ".sisar" },
											  "Sisar project files (*.sisar)");
		iXMLFilter = new CFileChooserFilter(new String[] { ".xml" },
										"XML files (*.xml)");
		iAllFilter = getAcceptAllFileFilter();

		// remove existing filters
		resetChoosableFileFilters();
		// resetChoosableFileFilters keeps the accept-all filter, so this loop clears that too; it
		// is added back last.
		FileFilter[] filters = getChoosableFileFilters();
		for (int i = filters.length - 1; i >= 0; i--)
			{
			removeChoosableFileFilter(filters[i]);
			}

		// add desired filters
		addChoosableFileFilter(iSisarFilter);
		addChoosableFileFilter(iXMLFilter);
		addChoosableFileFilter(iAllFilter);
		setFileFilter(iSisarFilter);
		}

	}
