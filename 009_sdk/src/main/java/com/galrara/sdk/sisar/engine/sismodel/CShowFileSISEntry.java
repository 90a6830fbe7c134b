/*
 * File entry with no destination that also records a button choice, one of the four E constants,
 * with EContinueButtonOnly as the default.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COInteger;

/**
 * Represents a block of data in the SIS.
 */
public class CShowFileSISEntry extends CFileSISEntry
	{
	public static final int EContinueButtonOnly =1;
	public static final int ESkipWithNo =2;
	public static final int EUndoWithNo =3;
	public static final int EAbortWithNo =4;

    /**
     * Added as a private child in the constructor and copied by value in clone after cloneFE.
     */
    private COInteger iButton=new COInteger(EContinueButtonOnly);

    /**
	 * @param aLanguages
	 */
    public CShowFileSISEntry(CLanguages aLanguages)
        {
        super(aLanguages);
        addPrivate(iButton);
        }
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone()
        {
        CShowFileSISEntry cloned=new CShowFileSISEntry(iLanguages);
        cloneFE(cloned);
        cloned.getButton().set(getButton().get());
        cloned.clearModified();
        return cloned;
        }
    /**
     * Getter
     */
    public COInteger getButton()
        {
        return iButton;
        }

    /**
    * @see com.galrara.sdk.sisar.engine.sismodel.CFileSISEntry#hasDestination()
    */
    public boolean hasDestination()
        {
        // Overrides the base entry to report that this kind of entry has no destination.
        return false;
        }
	}
