package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COString;

/**
 * Represents a block of data in the SIS.
 */
public class COpenFileSISEntry extends CWaitFileSISEntry
    {
    /**
     * Defaults to application/octet-stream and is held as a private property.
     */
    private COString iMIMEType = new COString("application/octet-stream");
    public COpenFileSISEntry(CLanguages aLanguages)
        {
        super(aLanguages);
        addPrivate(iMIMEType);
        }
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone()
        {
        COpenFileSISEntry cloned=new COpenFileSISEntry(iLanguages);
        cloneFE(cloned);
        // Copied after cloneFE, then the modified flag is cleared so the copy does not show as
        // modified.
        cloned.getMIMEType().set(getMIMEType().get());
        cloned.clearModified();
        return cloned;
        }
    /**
     * Returns the MIME Type of the file
     * @return
     */
    public COString getMIMEType()
        {
        return iMIMEType;
        }
    }
