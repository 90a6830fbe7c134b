/*
 * Shows the package header of a project's instructions: description, UID, version numbers, type,
 * option check boxes and a signature section. The signature section holds the separator and the
 * certificate, private key and passphrase editors. It is shaded while the "Sign SIS" option is off
 * and follows that option through SignO.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.project.CProject;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.observer.COBoolean;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.shadeable.CShadeable;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JCheckBox;

public class CHeaderView
	extends CPanel
	{
	private COBoolean iSign;
	private Component[] iSignComps;
	/**
	 * Kept in a field because iSign holds only a weak reference to it.
	 */
	private SignO iSignO = new SignO();

	private Insets iInsets = new Insets(5, 5, 5, 5);

	public
		CHeaderView(
			CWindow aWindow,
			CProject aProject,
			CFileName aProjectDirectory
			)
		{
		super(aWindow);

		CSISModel model = aProject.getInstructions();

		addTextArea("Description:", 'i', model.getDescription(), 3);
		addUIDTextField("UID:", 'u', model.getUID(), 10);
		addTextField("Major version:", 'm', model.getMajorVersion(), 10);
		addTextField("Minor version:", 'v', model.getMinorVersion(), 10);
		addTextField("Build number:", 'b', model.getBuildNumber(), 10);
		addChoiceList(
			"Type:",
			'y',
			model.getSISType()
			);

		JCheckBox[] checkBoxes = new JCheckBox[3];

		checkBoxes[0] =
			makeCheckBox("Close applications", 'l', model.getShutdownApps());

		checkBoxes[1] =
			makeCheckBox("Compress SIS", 'o', model.getCompress());

		iSign = model.getSignSIS();
		iSign.addWeakObserver(iSignO);
		checkBoxes[2] =
			makeCheckBox("Sign SIS", 's', iSign);

		addCheckBoxes(
			"Options:",
			checkBoxes
			);

		Component[] s1 = addSeparator("Signature");

		Component[] s2 =
			addCertFileEditor(
				"Public key certificate:",
				'a',
				model.getPublicKeyCertificateFileName(),
				aProjectDirectory
				);

		Component[] s3 =
			addFileEditor(
				"Private key:",
				'k',
				model.getPrivateKeyFileName(),
				aProjectDirectory
				);

		Component[] s4 =
			addPasswordField(
				"Passphrase:",
				'p',
				model.getPrivateKeyPassphrase()
				);

		// Concatenates the four groups in order. With lengths 1, 2, 2 and 2 the array holds 7
		// components, and the groups start at offsets 0, 1, 3 and 5.
		iSignComps =
			new Component[s1.length + s2.length + s3.length + s4.length];
		System.arraycopy(s1, 0, iSignComps, 0, s1.length);
		System.arraycopy(s2, 0, iSignComps, s1.length, s2.length);
		System.arraycopy(s3, 0, iSignComps, s1.length + s2.length, s3.length);
		System.arraycopy(s4, 0, iSignComps, s1.length + s2.length + s3.length, s4.length);

		// Applies the initial shading once the array exists; the observer registered earlier
		// covers later changes.
		setSignEnabled(iSign.get());
		}

	public Insets
		getInsets()
		{
		return iInsets;
		}

	private void
		setSignEnabled(boolean aValue)
		{
		// The section is shaded when signing is off and active when it is on.
		CShadeable.setShaded(iSignComps, !aValue);
		repaint();
		}

	private class
		SignO
		implements MObserver
		{
		SignO()
			{
			}

		public void
			observableChanged(CObservable aObservable, Object aArgument)
			{
			setSignEnabled(iSign.get());
			}
		}
	}
