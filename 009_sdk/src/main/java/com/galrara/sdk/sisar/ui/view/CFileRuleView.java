/*
 * Builds the edit form for one file entry, adding only the controls the entry supports. It adds
 * source settings when the entry has a source, a destination editor when it has a destination, and
 * extra controls for the show, wait, execute and open entry types. For a source, the "Locale
 * dependent" check box switches between the single source file editor and the per-locale sources
 * table by shading whichever one does not apply. Every field is created by the inherited add
 * helpers from the entry's observables, and the view's own observableChanged, updateModel and
 * removeModelObservers are empty.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.config.CConfig;
import com.galrara.sdk.sisar.engine.sismodel.CExecuteFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.COpenFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CShowFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CWaitFileSISEntry;
import com.galrara.sdk.sisar.observer.COBoolean;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.shadeable.CShadeable;

import java.awt.Component;
import java.awt.Insets;

public class CFileRuleView
	extends CView
	{
	private COBoolean iLocDep;
	private Component[] iLocDepEnabledComps;
	private Component[] iLocDepDisabledComps;
	/**
	 * Kept in a field because iLocDep holds it only weakly; without this reference the shading
	 * could stop following the check box.
	 */
	private LocDepO iLocDepO = new LocDepO();

	private Insets iInsets = new Insets(5, 5, 5, 5);

	public
		CFileRuleView(
			CWindow aWindow,
			CFileSISEntry aModel,
			CConfig aRuleConfig,
			CFileName aProjectDir
			)
		{
		super(aWindow);

		if (aModel.hasSource())
			{
			iLocDep = aModel.getSourceDependsOnLocale();
			addCheckBox(
				"Source file:",
				"Locale dependent",
				'd',
				iLocDep
				);

			// The returned components are the single source editor, which is shaded while the
			// source depends on locale.
			iLocDepDisabledComps =
				addSourceFileEditor(
					"Source file:",
					's',
					aModel.getSource(),
					aRuleConfig,
					aModel,
					aProjectDir
					);

			CSourcesView rsView =
				new CSourcesView(
					aWindow,
					aModel.getSources(),
					aProjectDir
					);
			// Layout type 0: the sources table takes a full-width row.
			add(rsView, 0);
			iLocDepEnabledComps = new Component[] { rsView };

			// Sets the initial shading from the stored flag before observing it, so the form is
			// correct even if the flag never changes.
			setLocDepEnabled(iLocDep.get());
			iLocDep.addWeakObserver(iLocDepO);
			}

		if (aModel.hasDestination())
			{
			addTargetEditor(
				"Destination file:",
				't',
				aModel.getDestinationDrive(),
				aModel.getDestinationPath()
				);
			}

		if ( aModel instanceof CShowFileSISEntry)
			{
			// The values pair with the texts in order. The stored value must be one of them.
			addChoiceList(
				"Buttons:",
				'b',
				((CShowFileSISEntry)aModel).getButton(),
				new int[]
					{
					CShowFileSISEntry.EContinueButtonOnly,
					CShowFileSISEntry.ESkipWithNo,
					CShowFileSISEntry.EUndoWithNo,
					CShowFileSISEntry.EAbortWithNo,
					},
				new String[]
					{
					"Continue only",
					"Skip next with No",
					"Abort and undo with No",
					"Abort with No",
					}
				);
			}

		if ( aModel instanceof CWaitFileSISEntry)
			{
			// The values pair with the texts and mnemonics by index.
			addRadioButtons(
				"Close:",
				((CWaitFileSISEntry)aModel).getWait(),
				new int[]
					{
					CWaitFileSISEntry.EWaitUntilClosed,
					CWaitFileSISEntry.ECloseUponCompletionOfInstall,
					},
				new String[]
					{
					"Wait until closed",
					"When installation complete",
					},
				new char[]
					{
					'c',
					'i',
					}
				);
			}

		if (aModel instanceof CExecuteFileSISEntry)
			{
			// The values pair with the texts and mnemonics by index.
			addRadioButtons(
				"When:",
				((CExecuteFileSISEntry)aModel).getWhen(),
				new int[]
					{
					CExecuteFileSISEntry.EWhenInstalling,
					CExecuteFileSISEntry.EWhenUninstalling,
					CExecuteFileSISEntry.EBothInstallingUninstalling,
					},
				new String[]
					{
					"During installation",
					"During uninstallation",
					"Both",
					},
				new char[]
					{
					'n',
					'u',
					'h',
					}
				);
			}

		if (aModel instanceof COpenFileSISEntry)
			{
			addTextField(
				"MIME type:",
				'm',
				((COpenFileSISEntry)aModel).getMIMEType()
				);
			}

		restrictSize(400);
		}

	public Insets
		getInsets()
		{
		return iInsets;
		}

	public void
		observableChanged(CObservable aObservable, Object aArgument)
		{
		}

	protected void
		removeModelObservers()
		{
		}

	private void
		setLocDepEnabled(boolean aValue)
		{
		// The two groups are shaded oppositely. With the flag true the sources table is active and
		// the single source editor is shaded; with it false the reverse holds. These arrays are
		// set only when the entry has a source, which is also the only case in which this method
		// is called.
		CShadeable.setShaded(iLocDepEnabledComps, !aValue);
		CShadeable.setShaded(iLocDepDisabledComps, aValue);
		repaint();
		}

	protected void
		updateModel()
		{
		}

	private class
		LocDepO
		implements MObserver
		{
		LocDepO()
			{
			}

		public void
			observableChanged(CObservable aObservable, Object aArgument)
			{
			setLocDepEnabled(iLocDep.get());
			}
		}
	}
