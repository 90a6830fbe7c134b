package com.galrara.sdk.sisar.engine.project;

import com.galrara.sdk.sisar.engine.CCodec;
import com.galrara.sdk.sisar.engine.InitializationException;
import com.galrara.sdk.sisar.engine.XMLReadException;
import com.galrara.sdk.sisar.engine.config.CConfig;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.util.assertion.Assert;

import java.io.File;
import java.io.IOException;

/**
 * A Project.
 * <p>
 * A project encapsulates;
 * <ul>
 * <li> Instructions about how to build a SIS file
 * <li> A Configuration, that describes any settings that are
 * not directly related to the SIS file
 * </ul>
 *
 */
public class CProject extends CVObservable
{
	/**
	 * The configuration.
	 */
	private CConfig iConfig = null;

	/**
	 * The instructions.
	 */
	private CSISModel iInstructions;

	/**
	 * The sign observer.
	 */
	private SignO iSignO = new SignO();

	/**
	 * The default constructor.
	 * @throws InitializationException
	 */
	public CProject() throws InitializationException
	{
		iConfig = CConfig.getDefault();
		// The catch only rethrows, so an InitializationException reaches the caller unchanged.
		try
		{
			iInstructions = new CSISModel();
		}
		catch (InitializationException e)
		{
			throw e;
		}
		initProperty();
	}

	/**
	 * The constructor.
	 * @param aFile The project file to read.
	 * @throws InitializationException
	 * @throws XMLReadException
	 */
	public CProject(File aFile) throws InitializationException, XMLReadException
	{
		iInstructions = new CSISModel();
		// The reader may call setConfig while parsing. The default config is used only when the
		// file has no sisar-configuration element.
		new CXMLProjectReader(this).read(aFile);
		if (iConfig == null)
		{
			iConfig = CConfig.getDefault();
		}
		initProperty();
		// initProperty clears the modified flag, so nothing after it may mark a freshly loaded
		// project as changed.
		Assert.assert_(!isModified(), "Modified right after loading");
	}

	/**
	 * Returns the configuration data.
	 * @return The configuration data.
	 */
	public CConfig getConfig()
	{
		return iConfig;
	}

	/**
	 * Returns the document header.
	 * @return The documents header.
	 */
	public static String getDocType()
	{
		// This writer has a null model. Only documentHeader is usable on it, because toString
		// would dereference the model.
		return new CXMLProjectWriter(null).documentHeader();
	}

	/**
	 * Returns the instructions.
	 * @return The instructions.
	 */
	public CSISModel getInstructions()
	{
		return iInstructions;
	}

	/**
	 * Initialise properties.
	 */
	private void initProperty()
	{
		// This runs after iConfig and iInstructions are settled, so the objects registered are the
		// ones the project keeps. A later setConfig call would not be registered here.
		addPrivate(iConfig);
		addPrivate(iInstructions);
		// The observer is kept in the iSignO field, so it stays reachable for as long as the
		// project does.
		iInstructions.getSignSIS().addWeakObserver(iSignO );
		clearModified();
	}

	/**
	 * Saves the project to file.
	 * @param aFile The file to write to.
	 * @throws IOException
	 */
	public void save(File aFile) throws IOException
	{
		CCodec.writeUTF8(aFile,  toEncoded());
		// The flag is cleared only after a successful write. If writing throws, the project stays
		// marked as modified.
		clearModified();
	}

	/**
	 * Sets the configuration.
	 */
	void setConfig(CConfig aConfig)
	{
		iConfig = aConfig;
	}

	/**
	 * Converts the element to an encoded string.
	 * @return the element as an encoded string
	 */
	public String toEncoded()
	{
		return new CXMLProjectWriter(this).toString();
	}

	/**
	 * The sign observer.
	 */
	private class SignO implements MObserver
	{
		SignO()
		{
		}

		/**
		 * When signing is on and the certificate, key and passphrase are all empty, they are
		 * filled from the config defaults. If any one is non-empty, all three are left alone, so
		 * user entries are never overwritten.
		 */
		public void observableChanged(CObservable aObservable, Object aParam)
		{
			CSISModel instructions = iInstructions;
			CConfig config = iConfig;

			//not signing
			if (!instructions.getSignSIS().get())
			{
				return;
			}

			//only when all text is empty
			if (!instructions.getPublicKeyCertificateFileName().get().equals("") ||
				!instructions.getPrivateKeyFileName().get().equals("") ||
				!instructions.getPrivateKeyPassphrase().get().equals(""))
			{
				return;
			}

			//copy data from config
			instructions.getPublicKeyCertificateFileName().set(config.getCertPath().get());
			instructions.getPrivateKeyFileName().set(config.getKeyPath().get());
			instructions.getPrivateKeyPassphrase().set(config.getPassphrase().get());
		}
	}
}
