/*
 * Holds one text per locale as a list of MLString children, tied to a shared CLanguages set that
 * fixes which locales are expected. Lookups by locale scan the children in order and use the first
 * whose locale equals the target, so a duplicate locale is shadowed. set either updates that child
 * or appends a new one, of file name type when the constructor flag is on. toCommaString walks the
 * language list rather than the children, so a missing translation shows up as an empty field.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.CLString;
import com.galrara.sdk.sisar.engine.MLString;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.langconfig.CLocale;

public class CLDString extends CVObservable
    implements MLDString
    {
    protected CLanguages iLanguages;
    
    /**
     * If we are a file names list string
     */
    private boolean iFileNames=false;
    /**
     * @param aLanguages
     */
    public CLDString(CLanguages aLanguages)
        {
        super();
        iLanguages = aLanguages;
        }
    /**
     * @param aLanguages
     * @param aFileNames
     */
    public CLDString(CLanguages aLanguages, boolean aFileNames)
        {
        super();
        iLanguages = aLanguages;
        iFileNames=aFileNames;
        }
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone()
        {
        // The clone shares the same CLanguages object and keeps the file name flag; its children
        // come from addAllClones, and clearModified leaves the copy marked unmodified.
        CLDString cloned=new CLDString(iLanguages,iFileNames);
        cloneLDS(cloned);
        cloned.clearModified();
        return cloned;
        }
    protected void cloneLDS(CLDString cloned)
        {
        cloned.addAllClones(this);
        }
    public String get(CLocale aTarget)
        {
        int s = size();
        for(int i=0;i<s;i++)
            {
            MLString ls = (MLString)get(i);
            CLocale lls = ls.getLocale();
            if( lls.equals(aTarget))
                {
                return ls.get();
                }
            }
        // An absent locale yields an empty string, not null, so callers cannot tell a missing
        // translation from an empty one.
        return "";
        }
    public CLanguages getLocales()
        {
        return iLanguages;
        }
    public MLString getObject(CLocale aTarget)
        {
        int s=size();
        for( int i=0; i<s; i++)
        	{
        	MLString ms = (MLString)get(i);
        	CLocale temp = ms.getLocale();
        	if( temp.equals(aTarget))
        		return ms;
        	}
        return null;
        }
    /**
     * returns true if we have the parameter as one of our locales to
     * translate into
     * @param another
     * @return
     */
    public boolean hasForLocale( CLocale another)
        {
        int z=size();
        for(int k=0;k<z;k++)
            {
            MLString locale=(MLString)get(k);
            if( locale.getLocale().equals(another))
                {
                return true;
                }
            }
        return false;
        }
    /**
     * 	This class is copy reference as it constructor and its
     * 	constructor parameter are inter-related
     * @param another
     */
    void importData(CLDString another)
        {
        clear();
        addAll(another);
        }
    /**
     * @param aLocale
     * @param aString
     */
    public void set(CLocale aLocale, String aString)
        {
        int s = size();
        for(int i=0;i<s;i++)
            {
            CObservable o=get(i);
			// Every child must be an MLString, since the cast on the next line depends on it.
			Assert.assert_(
				(o instanceof MLString),
				"o instanceof "+ o.getClass().toString()
				);
            MLString ls = (MLString)get(i);
            if(ls.getLocale().equals(aLocale))
                {
                ls.set(aString);
                return;
                }
            }
        // No child had the locale, so a new one is appended; set does not check iLanguages, so the
        // children may cover locales outside that set.
        COString lls=null;
        if( iFileNames)
            {
            lls = new CFileName(aLocale,aString);
            }
        else
            {
            lls = new CLString(aLocale,aString);
            }
        add((CObservable)lls);
        }
    /* (non-Javadoc)
     * @see com.galrara.sdk.sisar.engine.sismodel.MLDString#toCommaString()
     */
    public String toCommaString()
        {
        StringBuffer toReturn=new StringBuffer();
        // Output order and field count follow iLanguages, not the children: with languages en and
        // fr and only en set to "Hi", the result is "Hi,".
        int s = iLanguages.size();
        for( int i=0; i<s; i++)
            {
            COLocale l = (COLocale) iLanguages.get(i);
            toReturn.append(get(l.get()));
            if( i!=s-1)
                {
                toReturn.append(",");
                }
            }
        return toReturn.toString();
        }
    }
