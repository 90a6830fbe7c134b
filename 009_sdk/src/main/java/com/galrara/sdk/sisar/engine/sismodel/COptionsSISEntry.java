/*
 * Holds the option list, capped at KMaximumNumber entries, and accepts new options only through
 * addOption, which refuses one past the cap with an exception.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.util.assertion.Assert;

/**
 * Represents the property list of options
 */
public class COptionsSISEntry extends CSISEntry
	{
	public static final int KMaximumNumber = 128;
	
	public COptionsSISEntry()
	    {
		}
	/**
	 * Not supported; options are added through addOption
	 */
	public void add(Object aO)
	    {
	    Assert.fail("Do not call this method, call addOption(Object)");
		}
	/**
	 * 
	 * @param aO
	 * @throws MaximumNumberOfOptionsException
	 */
	public void addOption(COption aO)
	    throws MaximumNumberOfOptionsException
	    {
	    if( size()>=KMaximumNumber )
			{
	        throw new MaximumNumberOfOptionsException();
	        }
	    super.add(aO);
	    }
	/**
	* @see java.lang.Object#clone()
	*/
	public Object clone()
        {
        COptionsSISEntry cloned=new COptionsSISEntry();
        cloned.addAllClones(this);
        
        int s=cloned.size();
        for(int i=0;i<s;i++)
            {
            COption o = (COption)cloned.get(i);
            // COption.clone leaves its list unset, and getInPKG numbers an option by its position
            // in that list, so each copy must point at the cloned list.
            o.setOnList(cloned);
            }
        
        cloned.clearModified();
        return cloned;
        }
	}
