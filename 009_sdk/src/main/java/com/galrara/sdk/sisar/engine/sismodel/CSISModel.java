package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.InitializationException;
import com.galrara.sdk.sisar.engine.sismodel.expr.CKeywordNamespace;
import com.galrara.sdk.sisar.engine.sismodel.expr.KeywordReadException;
import com.galrara.sdk.sisar.observer.COBoolean;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;

public class CSISModel extends CVObservable
implements MRequisiteHolder
{
    /**
    * Description
    */
    private COString iDescription;

    /**
    * Name in all the languages selected
    */
    private CLDString iName;

    /**
    * All the languages I include
    */
    private CLanguages iLanguages;

    /**
    * The UID of the application to install
    */
    private CNumber iUID;

    /**
    * The major version of the application to install
    */
    private CNumber iMajorVersion;

    /**
    * The minor version of the application to install
    */
    private CNumber iMinorVersion;

    /**
    * The build number of the application to install
    */
    private CNumber iBuildNumber;

    /**
    * Shutdown any applications using any files that are to be upgraded
    */
    private COBoolean iShutdownApps;
    /**
    * Compress contents of SIS file
    */
    private COBoolean iCompress;
    /**
    * The type of the SIS file (one of: KSISApp, KSISSystem, KSISOption, KSISConfig, KSISPatch, KSISUpgrade)
    */
    private CSISType iSISType;
    /**
    * Sign the SIS file
    */
    private COBoolean iSignSIS;
    /**
    * Name of the file containing the public key certificate
    */
    private CFileName iPublicKeyCertificateFileName;
    /**
    * Name of the private key file
    */
    private CFileName iPrivateKeyFileName;
    /**
    * Passphrase for encrypting/decrypting the private key
    */
    private COString iPrivateKeyPassphrase;
    /**
    * The requisites
    */
    private CVObservable iRequisites;
    /**
    * The capabilities
    */
    private CVObservable iCapabilities;
    /**
    * Entry point for a file or directory
    */
    private CVObservable iEntries;
    /**
     * It holds and handles ALL the keywords we use across the application
     */
    private CKeywordNamespace iKeywordNamespace;

    /**
    * Constructor
    */
    public CSISModel()
    throws InitializationException
        {
        // Order matters. iLanguages must exist before initWithDefaults builds iName from it, and
        // initProperty must come last because it adds iName.
        super();
        iLanguages = new CLanguages();
        iDescription = new COString();

        iName = null;
        iUID = new CUID();
        iMajorVersion = new CMajorVersion();
        iMinorVersion = new CMinorVersion();
        iBuildNumber = new CBuildNumber();
        iShutdownApps = new COBoolean();
        iCompress = new COBoolean(true);
        iSISType = new CSISType();
        iSignSIS = new COBoolean();
        iPublicKeyCertificateFileName = new CFileName();
        iPrivateKeyFileName = new CFileName();
        iPrivateKeyPassphrase = new COString();
        iRequisites = new CVObservable();
        iCapabilities = new CVObservable();
        iEntries = new CVObservable();
        iKeywordNamespace=null;

        // Wraps a failure to read keywords in an InitializationException.
        initWithDefaults();

        initProperty();
        }
    /**
    * Getter
    */
    public CNumber getBuildNumber()
        {
        return iBuildNumber;
        }
    /**
    * Getter
    */
    public CVObservable getCapabilities()
        {
        return iCapabilities;
        }
    /**
    * Getter
    */
    public COBoolean getCompress()
        {
        return iCompress;
        }
    /**
    * Getter
    */
    public COString getDescription()
        {
        return iDescription;
        }
    /**
    * Getter
    */
    public CVObservable getEntries()
        {
        return iEntries;
        }
    /**
    * Getter
    */
    public CLanguages getLanguages()
        {
        return iLanguages;
        }
    /**
    * Getter
    */
    public CNumber getMajorVersion()
        {
        return iMajorVersion;
        }
    /**
    * Getter
    */
    public CNumber getMinorVersion()
        {
        return iMinorVersion;
        }
    /**
    * Getter
    */
    public CLDString getName()
        {
        return iName;
        }
    /**
     * @return
     */
    public String getNamespaceAsString()
        {
        // Relies on the namespace that initWithDefaults always sets.
        return iKeywordNamespace.toString();
        }
    public CObservable getNamespaceObservable()
        {
        return iKeywordNamespace;
        }
	/**
	 * @param aVal
	 * @return
	 */
	public String getPKGKeyword(String aVal)
		{
		return iKeywordNamespace.getInPKG(aVal);
		}
    /**
    * Getter
    */
    public CFileName getPrivateKeyFileName()
        {
        return iPrivateKeyFileName;
        }
    /**
    * Getter
    */
    public COString getPrivateKeyPassphrase()
        {
        return iPrivateKeyPassphrase;
        }
    /**
    * Getter
    */
    public CFileName getPublicKeyCertificateFileName()
        {
        return iPublicKeyCertificateFileName;
        }
    /**
    * Getter
    */
    public CVObservable getRequisites()
        {
        return iRequisites;
        }

    /**
    * Getter
    */
    public CSISType getSISType()
        {
        return iSISType;
        }
    /**
    * Getter
    */
    public COBoolean getShutdownApps()
        {
        return iShutdownApps;
        }
    /**
    * Getter
    */
    public COBoolean getSignSIS()
        {
        return iSignSIS;
        }
    /**
    * Getter
    */
    public CNumber getUID()
        {
        return iUID;
        }
    /**
     * Imports the data from another model
     * @param another
     */
    public void importData(CSISModel another)
        {
        // Languages are imported before the name.
        iLanguages.importData(another.getLanguages());
        // The per-locale name strings are replaced from the other model.
        iName.importData(another.getName());
        iUID.set(another.getUID().get());
        iMajorVersion.set(another.getMajorVersion().get());
        iMinorVersion.set(another.getMinorVersion().get());
        iBuildNumber.set(another.getBuildNumber().get());
        iShutdownApps.set(another.getShutdownApps().get());
        iCompress.set(another.getCompress().get());
        iSISType.importData(another.getSISType());
        iSignSIS.set(another.getSignSIS().get());
        iPublicKeyCertificateFileName.set(
            another.
            getPublicKeyCertificateFileName().
            get()
            );
        iPrivateKeyFileName.set(another.getPrivateKeyFileName().get());
        iPrivateKeyPassphrase.set(another.getPrivateKeyPassphrase().get());
        // Each list is emptied first so the result holds only the other model's items.
        iRequisites.clear();
        iRequisites.addAll(another.getRequisites());
        iCapabilities.clear();
        iCapabilities.addAll(another.getCapabilities());
        iEntries.clear();
        iEntries.addAll(another.getEntries());
        }

    /**
    * Adds items
    */
    protected void initProperty()
        {
        add(iLanguages);
        add(iDescription);
        add(iName);
        add(iUID);
        add(iMajorVersion);
        add(iMinorVersion);
        add(iBuildNumber);
        add(iShutdownApps);
        add(iCompress);
        add(iSISType);
        // The signing settings go in as private properties; their checks are in
        // validatePrivateProperty.
        addPrivate(iSignSIS);
        addPrivate(iPublicKeyCertificateFileName);
        addPrivate(iPrivateKeyFileName);
        addPrivate(iPrivateKeyPassphrase);
        add(iRequisites);
        add(iCapabilities);
        add(iEntries);
        // A freshly built model starts unmodified.
        clearModified();
        }

	/**
	 * Creates the name and the keyword namespace
	 */
	protected void initWithDefaults()
		throws InitializationException
		{
		iName = new CLDString(iLanguages);

		try
			{
			// The namespace receives this model before initProperty has run.
			iKeywordNamespace = new CKeywordNamespace(this);
			}
		catch(KeywordReadException kre)
			{
			throw new InitializationException(kre.getMessage());
			}
		}
     /**
	 * We ask the namespace for it
	 * @param aKeyword
	 * @return
	 */
	public boolean isKeywordReserved(String aKeyword)
		{
		// Used by CNickName.set to refuse keywords that are already defined.
		return iKeywordNamespace.isReserved(aKeyword);
		}
    /**
    * Verifies private properties
    */
    protected boolean validatePrivateProperty()
        {
        // The fields stay null until the constructor assigns them, and that state counts as valid.
        if( iSignSIS == null )
            {
            return true;
            }
        if( iPublicKeyCertificateFileName == null )
            {
            return true;
            }
        if( iPrivateKeyFileName == null )
            {
            return true;
            }
        // Key files are checked only when signing is on.
        if( !iSignSIS.get())
            {
            return true;
            }
        // The certificate is checked before the private key, and only the first failure's reason
        // is reported.
        if( !iPublicKeyCertificateFileName.isValid())
            {
            setThisValid(false,iPublicKeyCertificateFileName.getValidReason());
            return false;
            }
        if( !iPrivateKeyFileName.isValid())
            {
            setThisValid(false,iPrivateKeyFileName.getValidReason());
            return false;
            }

        return true;
        }
}
