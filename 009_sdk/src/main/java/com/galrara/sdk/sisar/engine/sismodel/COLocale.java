/*
 * Wraps one CLocale so it can sit in an observable list. set always stores the new value but calls
 * changed only when it differs under a null-safe equality check. Setting an equal locale therefore
 * notifies no observers.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.util.langconfig.CLocale;

/**
 * Represents a locale as an observable object
 */
public class COLocale extends CVObservable
	{
	private CLocale iCLocale;
	public COLocale(CLocale aLocale)
		{
		iCLocale=aLocale;
		}
	private boolean areSame(CLocale aOne, CLocale aTwo)
        {
        if( aOne==null )
            {
            return aTwo==null?true:false;
            }
        else
            {
            return aOne.equals(aTwo);
            }
        }

	/**
	 * Getter
	 */
	public CLocale get()
		{
		return iCLocale;
		}

	public void set( CLocale aLocale)
            {
            if (areSame(iCLocale,aLocale))
            {
            	iCLocale=aLocale;
            }
            else
            {
        	iCLocale=aLocale;
            changed();
            }
	    }
	}
