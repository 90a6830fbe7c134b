/*
 * Keeps a number as text and checks it, without evaluating it, against inclusive limits that
 * differ for decimal and "0x" hexadecimal forms. set normalises the text before storing it, and
 * validate parses it against the matching range. inc steps a valid value by one, wrapping around
 * and keeping its notation. Subclasses may rename the value in messages through getDesc.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.engine.CNumUtils;
import com.galrara.sdk.sisar.observer.COString;

/**
 * This is used for various UI/model entities which are meant to hold
 * only numbers (really long)
 * Performs only input sanitization, no evaluation
 */
public abstract class CNumber extends COString
    {
    private long iMin;
    private long iMax;
    private long iMinHex;
    private long iMaxHex;
    /**
     * @param aMin
     * @param aMax
     */
    public CNumber(long aMin, long aMax)
        {
        super();
        iMin = aMin;
        iMax = aMax;
        // With the two-argument constructor the hexadecimal limits equal the decimal ones.
        iMinHex=aMin;
        iMaxHex=aMax;
        }
    /**
     * @param aMin
     * @param aMax
     * @param aMinHex
     * @param aMaxHex
     */
    public CNumber(long aMin, long aMax, long aMinHex, long aMaxHex)
        {
        super();
        iMin = aMin;
        iMax = aMax;
        iMinHex=aMinHex;
        iMaxHex=aMaxHex;
        }
    /**
     *  might be overriden
     */
    protected String getDesc()
        {
        return "Value";
        }
    /**
     * Increases the number by one, rolling over if necessary
     */
    public void inc()
        {
        // Invalid or unparsable text is left unchanged rather than incremented.
        if( !isValid())
            {
            return;
            }
        String temp = get();
        long l;
        try
            {
            l=CNumUtils.toLong(temp);
            }
        catch(NumberFormatException nfe)
            {
            return;
            }
        l++;
        // A "0x" prefix keeps the result in hexadecimal, written by Long.toHexString in lowercase
        // without padding: "0x0F" becomes "0x10".
        boolean isHex = temp.startsWith("0x");
        // Wraps past iMax to iMin (iMaxHex to iMinHex for hex). With range 0 to 9, "9" becomes "0".
        if( l>(isHex ? iMaxHex : iMax))
            {
            l=isHex ? iMinHex : iMin;
            }
        set(isHex ? "0x"+Long.toHexString(l) : Long.toString(l));
        }
    /* (non-Javadoc)
     * @see COString#set(java.lang.String)
     */
    public void set(String aString)
        {
        // Leading zeros are stripped one at a time: "007" becomes "7", "000" stops at "0", and
        // text starting with "0x" is kept as is.
        String string=CNumUtils.negHexIntToPos(aString).trim();
        while(
              !string.equals("0") &&
              !string.startsWith("0x") &&
              string.startsWith("0")
              )
            {
            string = string.substring(1);
            }
        super.set(string);
        }

    /* (non-Javadoc)
      * @see com.galrara.sdk.sisar.observer.CVObservable#validate()
      */

     protected void validate()
         {
         String val = get();
         if (val == null)
         {
        	 // A value that was never set counts as valid; only the empty string counts as unset.
        	 setThisValid(true,null);
             return;
         }
         if( val.equals(""))
             {
             setThisValid(
                 false,
                 getDesc()+" not set."
                 );
             return;
             }
         if( val.startsWith("0x"))
             {
             // Only the lowercase "0x" prefix selects hexadecimal; "0X1F" goes to the decimal
             // branch and fails on the X.
             String hex = val.substring(2);
             long toHandle=0;
             int hL = hex.length();
             for( int i=0; i<hL; i++)
                 {
                 int parsed = Character.digit(hex.charAt(i), 16);
                 if( parsed==-1)
                     {
                     setThisValid(
                         false,
                         "\""+hex+"\" is not a valid hexadecimal number"
                         );
                     return;
                     }
                 }
             // The digit check lets through an empty "0x" and digit strings too long for a long,
             // so parseLong can still fail here and its message becomes the reason.
             try
                 {
                 toHandle = Long.parseLong(
                     hex,16
                     );
                 }
             catch(NumberFormatException ne)
                 {
                 setThisValid(
                     false,
                     ne.getMessage()
                     );
                 return;
                 }
             if( toHandle<iMinHex || toHandle>iMaxHex)
                 {
                 // The hexadecimal limits appear in this message in hexadecimal, without the 0x
                 // prefix.
                 setThisValid(
                     false,
                     getDesc()+" "+
                     "\""+
                     hex+"\" "+
                     "is not within the legal range of "+
                     Long.toHexString(iMinHex)+" to "+
                     Long.toHexString(iMaxHex)+" (inclusive)"
                     );
                 return;
                 }
             }
         else
             {
             int vL = val.length();
             for( int i=0;i<vL; i++)
                 {
                 char c= val.charAt(i);
                 // A minus sign is accepted only as the first character; a lone "-" passes this
                 // loop and is then rejected by parseLong.
                 if(i != 0 || c!='-' )
                     {
                     int parsed = Character.digit(c, 10);
                     if( parsed==-1)
                         {
                         setThisValid(
                             false,
                             "\""+val+"\" is not a valid decimal integer"
                             );
                         return;
                         }
                     }
                 }
             long toHandle=0;
             try
                 {
                 toHandle = Long.parseLong(
                     val
                     );
                 }
             catch(NumberFormatException ne)
                 {
                 setThisValid(
                     false,
                     ne.getMessage()
                     );
                 return;
                 }
             // Both limits are inclusive: with a range of 1 to 10, "10" is valid and "11" is not.
             if( toHandle<iMin || toHandle>iMax)
                 {
                 setThisValid(
                     false,
                     getDesc()+" "+
                     "\""+
                     val+"\" "+
                     "is not within the legal range of "+
                     Long.toString(iMin)+" to "+
                     Long.toString(iMax)+" (inclusive)"
                     );
                 return;
                 }
             }
         setThisValid(true,null);
         }
    }
