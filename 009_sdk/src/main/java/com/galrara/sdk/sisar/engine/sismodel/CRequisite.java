package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.CVObservable;

/**
 * Represents a requisite coming with the application to be installed.
 * This only should be used in the SIS, not the Requisite view
 */
public class CRequisite extends CVObservable
    implements MRequisiteHolder
    {
    /**
     * A requisite keeps its own name, UID, versions and build number, separate from the model's.
     */
    private CLDString iName;
    private CNumber iUID = new CUID();
    private CNumber iMajorVersion = new CMajorVersion();
    private CNumber iMinorVersion = new CMinorVersion();
    private CNumber iBuildNumber = new CBuildNumber();
    /**
     * @param aLanguages
     */
    public CRequisite(CLanguages aLanguages)
        {
        super();
        // The name follows the languages passed in.
        iName = new CLDString(aLanguages);
        // All five are public properties, so they are part of this object's validity.
        add(iName);
        add(iUID);
        add(iMajorVersion);
        add(iMinorVersion);
        add(iBuildNumber);
        }
    /**
     * @see com.galrara.sdk.sisar.engine.sismodel.MRequisiteHolder#getBuildNumber()
     */
    public CNumber getBuildNumber()
        {
        return iBuildNumber;
        }
    /**
     * @see com.galrara.sdk.sisar.engine.sismodel.MRequisiteHolder#getMajorVersion()
     */
    public CNumber getMajorVersion()
        {
        return iMajorVersion;
        }
    /**
     * @see com.galrara.sdk.sisar.engine.sismodel.MRequisiteHolder#getMinorVersion()
     */
    public CNumber getMinorVersion()
        {
        return iMinorVersion;
        }
    /**
     * @see com.galrara.sdk.sisar.engine.sismodel.MRequisiteHolder#getName()
     */
    public CLDString getName()
        {
        return iName;
        }
    /**
     * @see com.galrara.sdk.sisar.engine.sismodel.MRequisiteHolder#getUID()
     */
    public CNumber getUID()
        {
        return iUID;
        }
    }
