package com.galrara.sdk.sisar.engine.pkg;

/**
 * Represents a typed string.
 */
public class CTypedString
{
	/**
	 * The string and the token type are stored as given. Neither is checked, and both can be
	 * replaced later through the setters.
	 */
	private String iString; private int iType;

    /**
     * Constructor.
     */
	public CTypedString(String aString, int aType)
	    {
		setString(aString);
		setType(aType);
	    }


    /**
     * Gets the string.
     */
	public String getString()
	    {
		return this.iString;
	    }


    /**
     * Returns the token type.
     */
	public int getType()
	    {
		return this.iType;
	    }


    /**
     * Sets the string.
     */
	public void setString(String aString)
	    {
		this.iString = aString;
	    }


    /**
     * Sets the token type.
     */
	public void setType(int aType)
	    {
		this.iType = aType;
	    }

}
