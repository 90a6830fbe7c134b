package com.galrara.sdk.utils.AppBuild;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 Contains code for generating a binary file which contains the first three UIDs, and a fourth UID
 which is a checksum of the first three.
*/

public class CCheckedUID
    {
    /**    
    Constructor that creates the checked UID.
    
    @param - uids -  array of UIDs to be used to construct the UID header
    @exception CInvalidDataException - thrown if there are not three UIDs in the array.
    */
    
    public CCheckedUID(int[] uids) throws CInvalidDataException
        {
        // A null array throws NullPointerException here, not CInvalidDataException.
        if ( uids.length != 3 )
            throw (new CInvalidDataException("Expecting three UIDs"));
            
        // UID n fills bytes 4n to 4n+3. The checksum then takes bytes 12 to 15, so it must be
        // computed after this loop.
        for ( int cnt = 0 ; cnt < 3 ; cnt++ )
            toBytes(uids[cnt], cnt*4);

        toBytes(check(), 12);
        }
        
        
    /**
    Returns the checksum for the three UIDS. 
    @return - UID checksum.
    */
        
    private int check()
        {
        // The high half covers the odd bytes (1, 3, ..., 11) and the low half the even bytes (0,
        // 2, ..., 10). Each half is a 16-bit CRC, so they do not overlap.
        int ret = ( checkSum(1) << 16 ) | checkSum(0);
        return (ret);
        }


    /**		
    Collects every second byte of the three UIDs, starting at the given offset, and returns
    the CRC of these six bytes.
    
    @param - pos - offset of the first byte to be used.
    @return - calculated checksum value.
    */
 
    private int checkSum(int pos)
        {
        // Six bytes are taken from the twelve UID bytes. With pos 0 the indices are 0, 2, 4, 6, 8,
        // 10; with pos 1 they are 1, 3, 5, 7, 9, 11.
        byte[] bytes = new byte[6];
        
        for ( int cnt = 0 ; cnt < bytes.length ; cnt++ )
            bytes[cnt] = iBytes[pos + cnt*2];
        
        int checkSum = crc(0, bytes);
        return (checkSum);
        }
            
                                                        
    /**
    Function which generates the CRC using lookup tables.
    
    @param - bytes - array of bytes.
    @param - initialCrc - initial value of the crc
    @return - crc value. 
    */

    private int crc(int initialCrc, byte[] bytes)
        {
        int crc = initialCrc;
        
        for ( int cnt = 0 ; cnt < bytes.length ; cnt++ )
            crc = ( (crc<<8) ^ iCrcTab[((crc>>8) ^ bytes[cnt]) & 0xff] );
        
        // Discards the accumulated high bits, leaving a value from 0 to 0xffff.
        return (crc & 0xffff);
        }

        
    /**        	
    Simple test application
    */
    
    public static void main(String[] args)
        {
        // Expects three hex UIDs followed by an output file name. A UID that fails to parse stays
        // 0, and processing continues.
        int uids[] = new int[3];
        
        for ( int cnt = 0 ; cnt < 3 ; cnt++ )
            {
            try
                {
                uids[cnt] = Integer.parseUnsignedInt(args[cnt], 16);
                }
            catch ( Exception e )
                {
                e.printStackTrace();    
                }
            }
        
        try
            {
            CCheckedUID cuid = new CCheckedUID(uids);
            cuid.print();
            // With fewer than four arguments, args[3] throws, and only its message is printed.
            cuid.write(args[3]);
            }
        catch ( Exception e )
            {
            System.out.println(e.getMessage());    
            }
        }
    
    
    /**
    Utility function - prints out the UIDs.
    */
    
    public void print()
        {
        System.out.println(" Array of " + iBytes.length + " internal bytes = ");
        
        for ( int cnt = 0 ; cnt < iBytes.length ; cnt++ )
            {
            // Masking each nibble avoids sign extension, so byte 0x9F prints as "9f" rather than
            // "ffffff9f".
            System.out.print(Integer.toHexString(iBytes[cnt]>>4 & 0xf));
            System.out.print(Integer.toHexString(iBytes[cnt] & 0xf) + " ");

            // Four bytes per line, so each UID and then the checksum sits on its own row.
            if ( cnt % 4 == 3)
                System.out.println("");
            }
        }

        
    /**
    Stores the value in little-endian byte order at the given offset.
    */
    
    private void toBytes(int value, int pos)
        {
        for ( int cnt = 0 ; cnt < 4 ; cnt++ )
            {
            // Least significant byte first: 0x1000390C is stored as 0C 39 00 10.
            iBytes[pos + cnt] = (byte)( value & 0xff );
            // The sign-filling shift is harmless, because only the low four bytes are ever taken.
            value >>= 8;
            }
        }

    
    /**
    Creates and writes the binary file specified by fileName.
    
    @param - fileName - file name to be used creating the binary file.
    @exception IOException - thrown if the file could not be created.
    */
    
    public void write(String fileName) throws IOException
        {
        try
            {
            FileOutputStream fStream = new FileOutputStream(fileName);
            try
                {
                DataOutputStream dos = new DataOutputStream(fStream);
                // Writes all 16 bytes, replacing any existing file.
                dos.write(iBytes);
                dos.close();
                }
            finally
                {
                fStream.close();
                }
            }
        catch ( Exception e )
            {
            // The underlying exception is dropped; only the file name is reported.
            throw (new IOException("Error occurred writing to " + fileName));    
            }
        }
    
        
    // Holds the four UIDs and check sum
    
    private byte[] iBytes = new byte[16];
    
    
    /* Lookup table for calculation of the CRC

                     crc starts at the initial value
                     for each BYTE "b" in the input array of bytes do
                       x = (high byte of crc XOR "b") AND 0xff
                       crc = (crc shifted left by 8) XOR lookup(x)
                     end for
                     use low word of crc
     */
        
    private final int iCrcTab[] = {
        0,        0x1021,    0x2042,    0x3063,    0x4084,    0x50a5,    0x60c6,    0x70e7,
        0x8108,   0x9129,    0xa14a,    0xb16b,    0xc18c,    0xd1ad,    0xe1ce,    0xf1ef,
        0x1231,   0x210,    0x3273,    0x2252,    0x52b5,    0x4294,    0x72f7,    0x62d6,
        0x9339,   0x8318,   0xb37b,    0xa35a,    0xd3bd,    0xc39c,    0xf3ff,    0xe3de,
        0x2462,   0x3443,   0x420 ,    0x1401,    0x64e6,    0x74c7,    0x44a4,    0x5485,
        0xa56a,   0xb54b,   0x8528,    0x9509,    0xe5ee,    0xf5cf,    0xc5ac,    0xd58d,
        0x3653,   0x2672,   0x1611,    0x630 ,    0x76d7,    0x66f6,    0x5695,    0x46b4,
        0xb75b,   0xa77a,   0x9719,    0x8738,   0xf7df,    0xe7fe,    0xd79d,    0xc7bc,
        0x48c4,   0x58e5,   0x6886,    0x78a7,    0x840 ,    0x1861,    0x2802,    0x3823,
        0xc9cc,   0xd9ed,   0xe98e,   0xf9af,    0x8948,    0x9969,    0xa90a,    0xb92b,
        0x5af5,   0x4ad4,   0x7ab7,    0x6a96,    0x1a71,    0xa50 ,    0x3a33,    0x2a12,
        0xdbfd,   0xcbdc,   0xfbbf,    0xeb9e,    0x9b79,    0x8b58,    0xbb3b,    0xab1a,
        0x6ca6,   0x7c87,   0x4ce4,    0x5cc5,    0x2c22,    0x3c03,    0xc60 ,    0x1c41,
        0xedae,   0xfd8f,   0xcdec,    0xddcd,    0xad2a,    0xbd0b,    0x8d68,    0x9d49,
        0x7e97,   0x6eb6,   0x5ed5,    0x4ef4,    0x3e13,    0x2e32,    0x1e51,    0xe70 ,
        0xff9f,   0xefbe,   0xdfdd,    0xcffc,    0xbf1b,    0xaf3a,    0x9f59,    0x8f78,
        0x9188,   0x81a9,   0xb1ca,    0xa1eb,    0xd10c,    0xc12d,    0xf14e,    0xe16f,
        0x1080,   0xa1 ,    0x30c2,    0x20e3,    0x5004,    0x4025,    0x7046,    0x6067,
        0x83b9,   0x9398,   0xa3fb,    0xb3da,    0xc33d,    0xd31c,    0xe37f,    0xf35e,
        0x2b1 ,   0x1290,   0x22f3,    0x32d2,    0x4235,    0x5214,    0x6277,    0x7256,
        0xb5ea,   0xa5cb,   0x95a8,    0x8589,    0xf56e,    0xe54f,    0xd52c,    0xc50d,
        0x34e2,   0x24c3,   0x14a0,    0x481 ,    0x7466,    0x6447,    0x5424,    0x4405,
        0xa7db,   0xb7fa,   0x8799,    0x97b8,    0xe75f,    0xf77e,    0xc71d,    0xd73c,
        0x26d3,   0x36f2,   0x691 ,    0x16b0,    0x6657,    0x7676,    0x4615,    0x5634,
        0xd94c,   0xc96d,   0xf90e,    0xe92f,    0x99c8,    0x89e9,    0xb98a,    0xa9ab,
        0x5844,   0x4865,   0x7806,    0x6827,    0x18c0,    0x8e1,    0x3882,    0x28a3,
        0xcb7d,   0xdb5c,   0xeb3f,    0xfb1e,    0x8bf9,    0x9bd8,    0xabbb,    0xbb9a,
        0x4a75,   0x5a54,   0x6a37,    0x7a16,    0xaf1 ,    0x1ad0,    0x2ab3,    0x3a92,
        0xfd2e,   0xed0f,   0xdd6c,    0xcd4d,    0xbdaa,    0xad8b,    0x9de8,    0x8dc9,
        0x7c26,   0x6c07,   0x5c64,    0x4c45,    0x3ca2,    0x2c83,    0x1ce0,    0xcc1 ,
        0xef1f,   0xff3e,   0xcf5d,    0xdf7c,    0xaf9b,    0xbfba,    0x8fd9,    0x9ff8,
        0x6e17,   0x7e36,   0x4e55,    0x5e74,    0x2e93,    0x3eb2,    0xed1 ,    0x1ef0
    };
    
    };
