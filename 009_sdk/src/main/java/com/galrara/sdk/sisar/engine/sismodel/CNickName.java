package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.engine.CError;
import com.galrara.sdk.sisar.observer.COString;

/**
 * Used for a lot of keywords, not verifies correctness, but
 * against a number of other keywords
 */
public class CNickName extends COString
    {
    private CSISModel iSM;
    
    public CNickName(CSISModel aSM)
        {
        iSM=aSM;
        }
    /**
     * 
     * @see java.lang.Object#clone()
     */
    public Object clone()
        {
        CNickName t = new CNickName(iSM);
        t.set(get());
        return t;
        }
    /**
     * @see com.galrara.sdk.sisar.observer.COString#set(java.lang.String)
     */
    public void set(String aString)
        {
        // An unchanged value returns before the reserved check, so setting the current value never
        // warns.
        if (COString.areSame(get(),aString))
        {
        	return;
        }
        // A reserved keyword keeps the old value and only raises a warning.
        if(iSM.isKeywordReserved(aString))
            {
            CError.setWarning(
                "Keyword \""+
                aString+"\" "+
                "has already been defined");
            return;
            }
        super.set(aString);
        }
    }
