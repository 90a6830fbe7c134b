/*
 * Enum-like type that maps colour codes to two shared constants. Each constructor takes the next
 * value from a static counter; intToEnum turns a code that was read into a constant, and enumToInt
 * gives the code back for writing.
 */
package com.galrara.sdk.util.MbmCodec;

public class TBitmapColor
{
    private static int iLastValue = 0;
    String iBitmapColor;
    int iValue;

    /**
     * Declaration order sets the values (0 here, 1 for EColorBitmap), and that order must match
     * the cases in intToEnum.
     */
    static final TBitmapColor EMonoChromeBitmap = new TBitmapColor("EMonoChromeBitmap");
    static final TBitmapColor EColorBitmap = new TBitmapColor("EColourBitmap");

    private TBitmapColor(String aBitmapColor)
    {
        iBitmapColor = aBitmapColor;
        iValue = iLastValue;
        iLastValue++;
    }
  
    /**
     * Sets an explicit value and moves the counter past it, so later counter-built constants
     * continue from aValue plus one.
     */
    private TBitmapColor(String aBitmapColor, int aValue)
    {
        iBitmapColor = aBitmapColor;
        iValue = aValue;
        iLastValue = aValue + 1;
    }
  
    public String toString()
    {
        return iBitmapColor;
    }
  
    public int enumToInt()
    {
        return iValue;
    }
  
    /**
     * Returns null for any code other than 0 or 1.
     */
    public static final TBitmapColor intToEnum(int aValue)
    {
        TBitmapColor result = null;
      
        switch (aValue)
        {
            case 0:
                result = EMonoChromeBitmap;
                break;
            case 1:
                result = EColorBitmap;
                break;
        }
        return result;
    }
  
    /**
     * Prints both constants to standard output and returns true when two reads of
     * EMonoChromeBitmap give the same reference.
     */
    public static final boolean test()
    {
        boolean result = false;
        
        System.out.println("Test TBitmapColor");
        TBitmapColor myMonoColor = EMonoChromeBitmap;
        System.out.println("myBitmapColor is " + myMonoColor + " " + myMonoColor.enumToInt());
        TBitmapColor myColor = EColorBitmap;
        System.out.println("myColor is " + myColor + " " + myColor.enumToInt());
        TBitmapColor myOtherMonoColor = EMonoChromeBitmap;
        if (myOtherMonoColor == myMonoColor)
        {
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }
}
