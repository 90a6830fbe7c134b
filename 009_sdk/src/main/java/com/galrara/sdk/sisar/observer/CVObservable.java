/*
 * Adds a validity state to an observable container: iValid holds the combined status and reason,
 * and validate() recomputes it after each change. validate() checks, in order, the status set
 * through setValid, then each public property, then each private property. It stops at the first
 * invalid one and copies that one's reason.
 */
package com.galrara.sdk.sisar.observer;

import com.galrara.sdk.util.assertion.Assert;

import java.util.Iterator;

public class CVObservable extends CMObservable {
	private static boolean iDebug = false;

	public CVObservable() {
		iCVObservable = this;

		addPrivate(iOtherValid);

		clearModified();
	}

	private CVObservable iCVObservable;

	//----------------------------------------------------------------------------
	//cleanup
	//----------------------------------------------------------------------------

	public void removeObservers() {
		iValid.removeObservers();
		super.removeObservers();
	}

	protected void changed() {

		// super.changed() runs before validate(), so the recomputed status follows the update;
		// both run between the capture and release of iQueue.
		iQueue.capture();

		super.changed();
		validate();

		iQueue.release();
	}

	//----------------------------------------------------------------------------
	//Valid/Invalid functionality
	//----------------------------------------------------------------------------
	//the container is valid if: all its property are valid, and if it is valid itself. 

	private CValid iValid = new CValid();

	public boolean isValid() {
		return iValid.getStatus().get();
	}

	public CObservable getValid() {
		return iValid;
	}

	public String getValidReason() {
		if (iValid.getStatus().get())
			return "";
		return iValid.getReason().get();
	}

	/*
	 * sets the valid status of this container directly.
	 */
	protected void setThisValid(boolean aValid, String aReason) {
		// Writes iValid directly, so the value lasts only until the next changed() call runs
		// validate() and overwrites it.
		iValid.getStatus().set(aValid);
		if (!aValid)
			iValid.getReason().set(aReason);
		if (iDebug) {
			System.out.println(this.toString() + ".setThisValid(" + aValid + "," + aReason + ")");
		}
	}

	protected boolean validateNonRegisteredProperty() {
		if (!iOtherValid.getStatus().get()) {
			iValid.getStatus().set(false);
			iValid.getReason().set(iOtherValid.getReason().get());
			return false;
		}

		return true;
	}

	/**
	 * Only properties that are CVObservable are checked; any other property counts as valid.
	 */
	protected boolean validatePublicProperty() {
		int c = size();
		for (int i = 0; i < c; i++) {
			CObservable prop = get(i);
			if (prop instanceof CVObservable) {
				CVObservable vprop = (CVObservable) prop;
				if (!vprop.isValid()) {
					iValid.getStatus().set(false);
					iValid.getReason().set(vprop.getValidReason());
					return false;
				}
			}
		}

		return true;
	}

	protected boolean validatePrivateProperty() {
		Assert.notNull(iPrivateProperty);
		Iterator i = iPrivateProperty.iterator();
		while (i.hasNext()) {
			CObservable prop = (CObservable) i.next();
			Assert.notNull(prop);
			if (prop instanceof CVObservable) {
				CVObservable vprop = (CVObservable) prop;
				if (!vprop.isValid()) {
					iValid.getStatus().set(false);
					String validReason = vprop.getValidReason();
					Assert.notNull(validReason);
					iValid.getReason().set(validReason);
					return false;
				}
			}
		}

		return true;
	}

	/* the container is valid if its own status and all its public and
	 * private property are valid; otherwise the first reason found is kept.
	 */
	protected void validate() {
		// Example: if the setValid status is true and public property 1 is invalid with reason
		// "x", iValid becomes false with reason "x" and the private properties are not checked.
		if (!validateNonRegisteredProperty())
			return;
		if (!validatePublicProperty())
			return;
		if (!validatePrivateProperty())
			return;

		// The old reason is left in place, but getValidReason returns an empty string while the
		// status is true.
		iValid.getStatus().set(true);
	}

	/*
	 * sets the status that does not come from the registered property.
	 */
	protected void setValid(boolean aValid, String aReason) {
		// Feeds the first check of validate(); the reason is stored only when aValid is false.
		iOtherValid.getStatus().set(aValid);
		if (!aValid)
			iOtherValid.getReason().set(aReason);
	}

	private CValid iOtherValid = new CValid();

	//----------------------------------------------------------------------------
	//cloning
	//----------------------------------------------------------------------------

	public Object clone() {
		// Creates a plain CVObservable and passes it to subClone, which hands it to the superclass
		// copy.
		CVObservable clone = new CVObservable();
		subClone(clone);
		return clone;
	}

	protected void subClone(Object aObject) {
		CVObservable obj = (CVObservable) aObject;
		super.subClone(obj);
	}
}
