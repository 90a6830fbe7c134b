/*
 * Enum-like type for the five compression codes in a bitmap header. Each constructor takes its
 * value from a static counter; intToEnum maps a code read from a file to a shared constant, and
 * enumToInt returns the code for writing.
 */
package com.galrara.sdk.util.MbmCodec;

public class TBitmapFileCompression
{
    /**
     * This field has no initializer, so it starts at the default 0 when the first constant is
     * built.
     */
    private static int iLastValue;
    String iBitmapFileCompression;
    int iValue;
    /**
     * Values follow declaration order, from 0 for ENoBitmapCompression up to 4 for
     * ETwentyFourBitRLECompression. Reordering these lines would shift the values away from the
     * switch in intToEnum.
     */
    static final TBitmapFileCompression ENoBitmapCompression = new TBitmapFileCompression("ENoBitmapCompression");
    static final TBitmapFileCompression EByteRLECompression = new TBitmapFileCompression("EByteRLECompression");
    static final TBitmapFileCompression ETwelveBitRLECompression = new TBitmapFileCompression("ETwelveBitRLECompression");
    static final TBitmapFileCompression ESixteenBitRLECompression = new TBitmapFileCompression("ESixteenBitRLECompression");
    static final TBitmapFileCompression ETwentyFourBitRLECompression = new TBitmapFileCompression("ETwentyFourBitRLECompression");
    
    private TBitmapFileCompression(String aBitmapFileCompression)
    {
        iBitmapFileCompression = aBitmapFileCompression;
        iValue = iLastValue;
        iLastValue++;
    }
  
    /**
     * Sets an explicit value and moves the counter to aValue plus one, so later counter-built
     * constants continue from there.
     */
    private TBitmapFileCompression(String aBitmapFileCompression, int aValue)
    {
        iBitmapFileCompression = aBitmapFileCompression;
        iValue = aValue;
        iLastValue = aValue + 1;
    }

    public String toString()
    {
        return iBitmapFileCompression;
    }
  
    public int enumToInt()
    {
        return iValue;
    }
  
    /**
     * For example, ESixteenBitRLECompression is declared fourth and gets 3, so intToEnum(3)
     * returns it; codes outside 0 to 4 return null.
     */
    public static final TBitmapFileCompression intToEnum(int aValue)
    {
        TBitmapFileCompression result = null;
      
        switch (aValue)
        {
            case 0:
                result = ENoBitmapCompression;
                break;
            case 1:
                result = EByteRLECompression;
                break;
            case 2:
                result = ETwelveBitRLECompression;
                break;
            case 3:
                result = ESixteenBitRLECompression;
                break;
            case 4:
                result = ETwentyFourBitRLECompression;
                break;
        }
        return result;
    }

    /**
     * Prints each constant's name and value to standard output. result starts true and never
     * changes, so this method always returns true.
     */
    public static final boolean test()
    {
        boolean result = true;
        System.out.println("Test TBitmapFileCompression");
        TBitmapFileCompression myCompression;
        
        myCompression = ENoBitmapCompression;
        System.out.println("myCompression is " + myCompression + " " + myCompression.enumToInt());
        
        myCompression = EByteRLECompression;
        System.out.println("myCompression is " + myCompression + " " + myCompression.enumToInt());
      
        myCompression = ETwelveBitRLECompression;
        System.out.println("myCompression is " + myCompression + " " + myCompression.enumToInt());
      
        myCompression = ESixteenBitRLECompression;
        System.out.println("myCompression is " + myCompression + " " + myCompression.enumToInt());
      
        myCompression = ETwentyFourBitRLECompression;
        System.out.println("myCompression is " + myCompression + " " + myCompression.enumToInt());
      
        return result;
    }
}
