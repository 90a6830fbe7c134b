/*
 * Holds the application configuration as observable values, loads it from sisar-configuration.xml
 * or from a DOM node through CXMLConfigReader, and writes it back through CXMLConfigWriter. Each
 * constructor fills the fields first and then calls initProperty, which registers them with the
 * CVObservable base and clears the modified state, so values read from XML count as unmodified.
 * The single global instance is set by readGlobal, and getDefault hands out unmodified clones of
 * it, so readGlobal must run before getDefault. checkConsistency asserts that no registered child
 * reports a change while the whole configuration reports none.
 */
package com.galrara.sdk.sisar.engine.config;

import com.galrara.sdk.sisar.engine.CCodec;
import com.galrara.sdk.sisar.engine.CDrive;
import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.ConfigurationException;
import com.galrara.sdk.sisar.engine.XMLReadException;
import com.galrara.sdk.sisar.observer.COBoolean;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.util.assertion.Assert;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Node;

/**
 * Reads, provides access to and writes the content of the application
 * configuration file "sisar-configuration.xml".
 * In addition, offers default settings.
 */
public class CConfig extends CVObservable implements Cloneable {
	
	/**
	 * Set only by readGlobal and null until then; getDefault dereferences it.
	 */
	public static CConfig global = null ;
	
		/** True if this is the global configuration. */
	private boolean iIsGlobal = false ;
	
	/** Used to verify that this is a fully built object. */
	private boolean initDone = false ;

	/** Default project directory. */
	private CFileName iProjectDirectory = new CFileName(true) ;
	
	/** SIS file to be used when none is explicitly supplied. */
	private CFileName iSISPath = new CFileName() ;
	
		/** Whether to increment or not build numbers automatically. */
	private COBoolean iAutoincrement = new COBoolean() ;
		
	/** Default rule for path conversion */
	private COString iRulePrefix = new COString() ;
	/**
	 * Drive and path of the target of the path-conversion rule; together with iRulePrefix they
	 * form the single replace/target pair in the XML.
	 */
	private CDrive iRuleDrive = new CDrive() ;
	private COString iRulePath = new COString() ;
	
	/** Default public-key certificate */
	private COString iCertPath = new CFileName() ;

		/** Default private key */
	private COString iKeyPath = new CFileName() ;
	/**
	 * Stored alongside the private key and written out only when it is not empty.
	 */
	private COString iPassphrase = new COString() ;
	
	/**
	 * Runs only on a fully built, unmodified configuration, and then asserts that each registered
	 * child also reports unmodified. The SIS path is skipped for the global configuration because
	 * initProperty does not register it there.
	 */
	private void checkConsistency() {
		if (
			!initDone ||			
			isModified()
		)
			return ;

		Assert.assert_(getAutoincrement() == null || !getAutoincrement().isModified(),
			"getAutoincrement() not modif, but config is") ;
		Assert.assert_(getCertPath() == null || !getCertPath().isModified(),
			"getCertPath() not modif, but config is") ;
		Assert.assert_(getKeyPath() == null || !getKeyPath().isModified(),
			"getKeyPath() not modif, but config is") ;
		Assert.assert_(getPassphrase() == null || !getPassphrase().isModified(),
			"getPassphrase() not modif, but config is") ;
		Assert.assert_(getProjectDirectory() == null || !getProjectDirectory().isModified(),
			"getProjectDirectory() not modif, but config is") ;

		Assert.assert_(getRuleDrive() == null || !getRuleDrive().isModified(),
			"getRuleDrive() not modif, but config is") ;
		Assert.assert_(getRulePath() == null || !getRulePath().isModified(),
			"getRulePath() not modif, but config is") ;
		Assert.assert_(getRulePrefix() == null || !getRulePrefix().isModified(),
			"getRulePrefix() not modif, but config is") ;

		if (!iIsGlobal) {
			Assert.assert_(getSISPath() == null || !getSISPath().isModified(),
				"getSISPath() not modif, but config is") ;
		}
	}

	/**
	 * Clears the flag through the base class, then re-checks that no child still reports a change.
	 */
	public void clearModified() {
		super.clearModified() ;

		checkConsistency() ;
	}
	
	/**
	 * @see Object#clone()
	 */
	public Object clone() {
		// The package-private constructor builds a non-global instance, so the copy registers its
		// SIS path even when the global configuration is cloned.
		CConfig res = new CConfig() ;
		
		res.getProjectDirectory().set(getProjectDirectory().get()) ;
		res.getSISPath().set(getSISPath().get()) ;		
		res.getAutoincrement().set(getAutoincrement().get()) ;
		
		res.getRulePrefix().set(getRulePrefix().get()) ;
		// The drive is copied by selected index, not by value.
		res.getRuleDrive().setSelected(getRuleDrive().getSelectedIndex()) ;
		res.getRulePath().set(getRulePath().get()) ;
		
		res.getCertPath().set(getCertPath().get()) ;
		
		res.getKeyPath().set(getKeyPath().get()) ;
		res.getPassphrase().set(getPassphrase().get()) ;

		// Setting the values above marks the copy modified, so clearing here makes every clone
		// start unmodified.
		res.clearModified() ;
		
		return res ;
	}

	public COBoolean getAutoincrement() {
		return iAutoincrement ;
	}

	public COString getCertPath() {
		return iCertPath ;
	}
	
	public static CConfig getDefault() {
		// Throws NullPointerException if readGlobal has not run yet.
		return (CConfig) global.clone() ;
	}
	
	public boolean getIsGlobal() {
		return iIsGlobal ;
	}

	public COString getKeyPath() {
		return iKeyPath ;
	}
	
	public COString getPassphrase() {
		return iPassphrase ;
	}
	
	public CFileName getProjectDirectory() {
		return iProjectDirectory ;
	}
	
	public CDrive getRuleDrive() {
		return iRuleDrive ;
	}
	
	public COString getRulePath() {
		return iRulePath ;
	}
	
	public COString getRulePrefix() {
		return iRulePrefix ;
	}

	public CFileName getSISPath() {
		return iSISPath ;
	}
	
	/**
	 * Registers each value with the base observable, then clears the modified state so that values
	 * already read from XML become the baseline. iAutoincrement is registered in every case and
	 * only iSISPath depends on iIsGlobal, so iIsGlobal must be set before this runs.
	 */
	private void initProperty() {
		addPrivate(iProjectDirectory) ;
		
		if (!iIsGlobal)
			addPrivate(iSISPath) ;
						
			addPrivate(iAutoincrement) ;
		
		addPrivate(iRulePrefix) ;
		addPrivate(iRuleDrive) ;
		addPrivate(iRulePath) ;

		addPrivate(iCertPath) ;
			
		addPrivate(iKeyPath) ;
		addPrivate(iPassphrase) ;
		
		clearModified() ;
		
		// initDone is set only here, so the clearModified call above skips the consistency check
		// until every child is registered.
		initDone = true ;
		checkConsistency() ;
	}
	
	/**
	 * <p>Not visible outside this package.</p>
	 */
	CConfig() {
		initProperty() ;
	}
	
	/**
	 * Reads the global configuration from the file "sisar-configuration.xml"
	 * in the given directory.
	 */
	private CConfig(File applicationDirectory) throws ConfigurationException {
		File config = new File(applicationDirectory, "sisar-configuration.xml") ;
	
		try {
			// The reader fills the fields before initProperty runs, and any exception from reading
			// is rethrown as ConfigurationException carrying the absolute file path.
			CXMLConfigReader reader = new CXMLConfigReader(this) ;
			reader.read(config) ;
		}
		catch (Exception e) {
			throw new ConfigurationException("Failed to read the application configuration file \""+
				config.getAbsolutePath() + "\":" + e.getMessage()) ;
		}
	
		// Must be true before initProperty so that the SIS path stays unregistered.
		iIsGlobal = true ;

		initProperty() ;
	}
	
	public CConfig(Node e) throws XMLReadException {
		CXMLConfigReader reader = new CXMLConfigReader(this) ;
		// Reads the element into the fields; iIsGlobal stays false here, so the SIS path is
		// registered.
		reader.toModel(e) ;
		initProperty() ;
	}
	
	public static void readGlobal(File applicationDirectory)
	 throws ConfigurationException {
		// Replaces any earlier global instance; if the constructor throws, global keeps its
		// previous value.
		global =
			new CConfig(applicationDirectory) ;
	}
	
	/**
	 * Writes the configuration file.
	 */
	public void save(File file) throws IOException {
		// Writes the header first and then the body, as UTF-8, to the given file.
		CXMLConfigWriter tagger = new CXMLConfigWriter(this) ;
		StringBuffer content = new StringBuffer() ;

		content.append(tagger.documentHeader()) ;
		content.append(tagger.toString()) ;

		CCodec.writeUTF8(file, content.toString()) ;
	}
	
	/**
	 * Changes only the flag; the registrations that initProperty made at construction are not
	 * redone.
	 */
	public void setIsGlobal(boolean val) {
		iIsGlobal = val ;
	}

	/**
	 * Returns only the XML body, without the header that save prepends.
	 */
	public String toEncoded() {
		return (new CXMLConfigWriter(this)).toString() ;
	}
	
}
