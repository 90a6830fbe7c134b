/*
 * An entry that embeds another SIS file, holding its file name and the UID read from it. The entry
 * observes its own file name. When the name changes and is valid, the path is resolved, with
 * relative paths taken against CFileName.getRelativeTo(), and CSISFile.getUID fills iUID. An
 * invalid name clears the UID. A read failure marks the entry invalid with the reason.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.sisfile.CSISFile;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;

import java.io.File;

public class CEmbeddedSISEntry extends CSISEntry implements MObserver {

	private CNumber iUID;
	private CFileName iFileName;		// The SIS file

	public CEmbeddedSISEntry() {
		// iUID is not registered with addPrivate; it is derived from the file name, and clone
		// copies only the name.
		iUID=new CUID();
		iFileName=new CFileName();
		addPrivate(iFileName);
		iFileName.addWeakObserver(this);
		validate();
	}
	public Object clone() {
		CEmbeddedSISEntry copy =new CEmbeddedSISEntry();
		copy.getFileName().set(getFileName().get());
		copy.clearModified();
		return copy;
	}
	public CFileName getFileName() {
		return iFileName;
	}
	public CNumber getUID() {
		return iUID;
	}
	public void observableChanged(CObservable anObservable, Object anArg) {
		// Get the UID of the SisFile and put it in iUID
		if(!iFileName.isValid()) {
			iUID.set("");
			return;
		}
		String path=iFileName.get();
		int uid;
		try {
			File f=new File(path);
			CSISFile sisfile;
			if(f.isAbsolute()) {
				sisfile = new CSISFile(f);
			} else {
				sisfile = new CSISFile(new File(CFileName.getRelativeTo(),path));
			}
			uid=sisfile.getUID();
			((CUID)iUID).set(uid);
		} catch (Exception e) {
			setValid(false,"\""+path+"\" "+
									"is not a valid "+
									"SIS file, as cannot determine its UID: "+
									e.getMessage());
			return;
		}
		setValid(true,null);
		return;
	}
	protected void validate() {
		if(!validatePrivateProperty()) {
			return;
		}
		if(!validateNonRegisteredProperty()) {
			return;
		}
		setThisValid(true,null);
		return;
	}
}
