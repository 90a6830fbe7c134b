/*
 * Abstract base for entries that install a file. The source is either one file name or one name
 * per language, and the destination is a drive and path. Subclasses copy these fields with cloneFE
 * and may switch off the source or destination by overriding hasSource or hasDestination, which
 * validate consults. Validation reports the first failing part's reason, checking the source
 * first, then the drive, then the path.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.engine.CDrive;
import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.CSXChoiceList;
import com.galrara.sdk.sisar.observer.COBoolean;
import com.galrara.sdk.sisar.observer.COString;

abstract public class CFileSISEntry
	extends CSISEntry
	implements MFileSISEntry {

	private COBoolean iSourceDependsOnLocale;
	private CFileName iSource; // Source file
	private CLDString iSources;
	private CSXChoiceList iDestinationDrive;
	private COString iDestinationPath;

	// We need to know what languages we're generating
	protected CLanguages iLanguages = null;

	public CFileSISEntry(CLanguages aLanguages) {
		super();
		iLanguages = aLanguages;

		iSourceDependsOnLocale = new COBoolean();
		iSource = new CFileName();
		iSources = new CLDString(iLanguages, true);
		iDestinationDrive = new CDrive();
		iDestinationPath = new COString();

		addPrivate(iSourceDependsOnLocale);
		addPrivate(iSource);
		addPrivate(iSources);
		addPrivate(iDestinationDrive);
		addPrivate(iDestinationPath);
	}

	protected void cloneFE(CFileSISEntry copy) {
		copy.getSourceDependsOnLocale().set(getSourceDependsOnLocale().get());
		copy.getSource().set(getSource().get());
		copy.getSources().addAllClones(getSources());
		// The drive is copied by selected index, so the copy picks the same position in its own
		// choice list.
		copy.getDestinationDrive().setSelected(
			getDestinationDrive().getSelectedIndex());
		copy.getDestinationPath().set(getDestinationPath().get());
	}

	public boolean hasSource() {
		return true;
	}
	public boolean hasDestination() {
		return true;
	}
	public boolean isContainer() {
		return false;
	}

	public CSXChoiceList getDestinationDrive() {
		return iDestinationDrive;
	}
	public COString getDestinationPath() {
		return iDestinationPath;
	}
	public CFileName getSource() {
		return iSource;
	}
	public COBoolean getSourceDependsOnLocale() {
		return iSourceDependsOnLocale;
	}
	public CLDString getSources() {
		return iSources;
	}

	protected void validate() {
		// Fields may not be set yet while the superclass is being constructed
		if (iSourceDependsOnLocale == null
			|| iSource == null
			|| iSources == null
			|| iDestinationDrive == null
			|| iDestinationPath == null) {
			setThisValid(true, null);
			return;
		}
		if (hasSource()) {
			// Only one source form is checked: with the flag false an invalid per-language list is
			// ignored, and with it true an invalid single name is ignored.
			if (!iSourceDependsOnLocale.get()) {
				if (!iSource.isValid()) {
					setThisValid(false, iSource.getValidReason());
					return;
				}
			}
			else {
				if (!iSources.isValid()) {
					setThisValid(false, iSources.getValidReason());
					return;
				}
			}
		}
		if (hasDestination()) {
			if (!iDestinationDrive.isValid()) {
				setThisValid(false, iDestinationDrive.getValidReason());
				return;
			}
			if (!iDestinationPath.isValid()) {
				setThisValid(false, iDestinationPath.getValidReason());
				return;
			}
		}
		setThisValid(true, null);
	}
}
