/*
 * Shows a CFileName model as a text field with a file selector button to its right. Pressing Enter
 * in the field writes the text to the model. Model changes from any source, the button included,
 * are written back into the field. After setPathConversion, each new source path that starts with
 * the rule prefix also fills in an empty destination of the file entry, using the rule's path and
 * drive.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.component.mnemonicfix.CBugFixJTextField;
import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.config.CConfig;
import com.galrara.sdk.sisar.engine.sismodel.MFileSISEntry;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class CFileNameView
	extends CView
	{
	protected CFileName iModel;

	private JTextField iTextField;
	private JComponent iButton;
	protected CFileName iProjectDir;

	private boolean iDoPathConv = false;
	private MFileSISEntry iFileEntry = null;
	private CConfig iRuleConfig = null;

	public
		CFileNameView(CFileName aModel, CWindow aWindow, CFileName aProjectDir)
		{
		super(aWindow);
		setLayout(new BorderLayout());

		iModel = aModel;
		iModel.addObserver(this);

		iProjectDir = aProjectDir;

		iTextField = CBugFixJTextField.getInstance(iModel.get());
		iTextField.addFocusListener(this);
		iTextField.addActionListener(
			new AbstractAction()
				{
				public void
					actionPerformed(ActionEvent aEvent)
					{
					updateModel();
					}
				}
			);

		// getSelectorButton is called during construction, so an override runs before the
		// subclass's own fields are assigned.
		iButton = getSelectorButton();
		Dimension dimensionTextField = iTextField.getPreferredSize();
		Dimension dimensionButton = iButton.getPreferredSize();
		// Only the height is copied, so the button keeps its own width but lines up with the text
		// field.
		dimensionButton.height = dimensionTextField.height;
		iButton.setPreferredSize(dimensionButton);

		add(hsa(iTextField), BorderLayout.CENTER);
		add(iButton, BorderLayout.EAST);
		}

	public Component
		getButton()
		{
		return iButton;
		}

	protected JComponent
		getSelectorButton()
		{
		return new CSourceFileSelector(iModel, iWindow, iProjectDir);
		}

	public JTextField
		getTextField()
		{
		return iTextField;
		}

	/**
	 * Fills the destination from the rule only when conversion is on, the entry has a destination,
	 * that destination path is still empty and the path starts with the rule prefix. For prefix
	 * "/proj", path "/proj/img/a.png" and rule path "/dest", the remainder "/img/a.png" gives
	 * destination "/dest/img/a.png", and the rule's drive index is selected.
	 */
	private void
		maybePathConvert(String aPath)
		{
		if (!iDoPathConv)
			return;

		if (!iFileEntry.hasDestination())
			return;

		if (!iFileEntry.getDestinationPath().get().equals(""))
			return;

		String prefix = iRuleConfig.getRulePrefix().get();
		if (!prefixMatch(aPath, prefix))
			return;

		String after = aPath.substring(prefix.length());
		String path = iRuleConfig.getRulePath().get() + after;
		int drive = iRuleConfig.getRuleDrive().getSelectedIndex();

		iFileEntry.getDestinationDrive().setSelected(drive);
		iFileEntry.getDestinationPath().set(path);
		}

	public void
		observableChanged(CObservable aObservable, Object aArgument)
		{
		String value = iModel.get();

		iTextField.setText(value);
		maybePathConvert(value);
		}

	/**
	 * Compares only the first prefix-length characters, as File objects, so whether case matters
	 * follows the platform's File ordering. A path shorter than the prefix never matches.
	 */
	private boolean
		prefixMatch(String aPath, String aPrefix)
		{
		int len = aPrefix.length();
		if (aPath.length() < len)
			return false;

		String str1 = aPath.substring(0, len);
		File path1 = new File(str1);
		File path2 = new File(aPrefix);

		return path1.compareTo(path2) == 0;
		}

	protected void
		removeModelObservers()
		{
		iModel.removeObserver(this);
		}

	public void
		setPathConversion(CConfig aRuleConfig, MFileSISEntry aFileEntry)
		{
		iDoPathConv = true;
		iFileEntry = aFileEntry;
		iRuleConfig = aRuleConfig;
		}

	protected void
		updateModel()
		{
		String text = iTextField.getText();
		// Unchanged text returns early, so repeated Enter presses neither notify the model's
		// observers nor rerun the path conversion.
		if (text.equals(iModel.get()))
			{
			return;
			}

		iModel.set(text);
		maybePathConvert(text);
		}
	}
