package com.galrara.sdk.utils.AppBuild;

import com.galrara.sdk.component.JComps_i18n.i18nHelper_Methods;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ResourceBundle;

/**
 * Holds three 32 bit UIDs followed by a checksum word built from two
 * 16 bit CRCs over the UID bytes.
 * The 4 words are 16 bytes when saved to disk.
 */
public class CCheckedUID 
{
	/**
	 * internal list of bytes
	 */
	private byte[] iBytes = new byte[16];
	
	/**
	 * Resource bundle
	 */
	private ResourceBundle iResourceBundle;
	
	/**
	 * 256 entries, one for each value of the lookup index in crc, which is masked to 0..255.
	 */
	private final int[] iCrcTab =
	{
		// 0
		0x0000, 
		0x1021, 
		0x2042, 
		0x3063, 
		0x4084, 
		0x50a5, 
		0x60c6, 
		0x70e7,
		// 8
		0x8108,	
		0x9129,	
		0xA14A,	
		0xB16B,	
		0xC18C,	
		0xD1AD,	
		0xE1CE,	
		0xF1EF,
		// 16
		0x1231,	
		0x0210,	
		0x3273,	
		0x2252,	
		0x52B5,	
		0x4294,	
		0x72F7,	
		0x62D6,
		// 24
		0x9339,	
		0x8318,	
		0xB37B,	
		0xA35A,	
		0xD3BD,	
		0xC39C,	
		0xF3FF,	
		0xE3DE,
		// 32
		0x2462, 
		0x3443, 
		0x0420, 
		0x1401, 
		0x64E6, 
		0x74C7, 
		0x44A4, 
		0x5485,
		// 40	
		0xA56A,	
		0xB54B,	
		0x8528,	
		0x9509,	
		0xE5EE,	
		0xF5CF,	
		0xC5AC,	
		0xD58D,
		// 48
		0x3653, 
		0x2672, 
		0x1611, 
		0x0630, 
		0x76D7, 
		0x66F6, 
		0x5695, 
		0x46B4,
		// 56	
		0xB75B,	
		0xA77A,	
		0x9719,	
		0x8738,	
		0xF7DF,	
		0xE7FE,	
		0xD79D,	
		0xC7BC,
		// 64
		0x48C4, 
		0x58E5, 
		0x6886, 
		0x78A7, 
		0x0840, 
		0x1861, 
		0x2802, 
		0x3823,
		// 72	
		0xC9CC,	
		0xD9ED,	
		0xE98E,	
		0xF9AF,	
		0x8948,	
		0x9969,	
		0xA90A,	
		0xB92B,
		// 80
		0x5AF5, 
		0x4AD4, 
		0x7AB7, 
		0x6A96, 
		0x1A71, 
		0x0A50, 
		0x3A33, 
		0x2A12,
		// 88	
		0xDBFD,	
		0xCBDC,	
		0xFBBF,	
		0xEB9E,	
		0x9B79,	
		0x8B58,	
		0xBB3B,	
		0xAB1A,
		// 96
		0x6CA6, 
		0x7C87, 
		0x4CE4, 
		0x5CC5, 
		0x2C22, 
		0x3C03, 
		0x0C60, 
		0x1C41,
		// 104
		0xEDAE,	
		0xFD8F,	
		0xCDEC,	
		0xDDCD,	
		0xAD2A,	
		0xBD0B,	
		0x8D68,	
		0x9D49,
		// 112
		0x7E97, 
		0x6EB6, 
		0x5ED5, 
		0x4EF4, 
		0x3E13, 
		0x2E32, 
		0x1E51, 
		0x0E70,
		// 120
		0xFF9F,	
		0xEFBE,	
		0xDFDD,	
		0xCFFC,	
		0xBF1B,	
		0xAF3A,	
		0x9F59,	
		0x8F78,
		// 128
		0x9188, 
		0x81A9, 
		0xB1CA, 
		0xA1EB, 
		0xD10C, 
		0xC12D, 
		0xF14E, 
		0xE16F,
		// 136
		0x1080,	
		0x00A1,	
		0x30C2,	
		0x20E3,	
		0x5004,	
		0x4025,	
		0x7046,	
		0x6067,
		// 144
		0x83B9,	
		0x9398,	
		0xA3FB,	
		0xB3DA,	
		0xC33D,	
		0xD31C,	
		0xE37F,	
		0xF35E,
		// 152
		0x02B1,	
		0x1290,	
		0x22F3,	
		0x32D2, 
		0x4235, 
		0x5214, 
		0x6277, 
		0x7256,
		// 160
		0xB5EA,	
		0xA5CB,	
		0x95A8,	
		0x8589,	
		0xF56E,	
		0xE54F,	
		0xD52C,	
		0xC50D,
		// 168	
		0x34E2,	
		0x24C3,	
		0x14A0,	
		0x0481,	
		0x7466,	
		0x6447,	
		0x5424,	
		0x4405,
		// 176
		0xA7DB,	
		0xB7FA,	
		0x8799,	
		0x97B8,	
		0xE75F,	
		0xF77E,	
		0xC71D,	
		0xD73C,
		// 184	
		0x26D3, 
		0x36F2, 
		0x0691, 
		0x16B0, 
		0x6657, 
		0x7676, 
		0x4615, 
		0x5634,
		// 192
		0xD94C,	
		0xC96D,	
		0xF90E,	
		0xE92F,	
		0x99C8,	
		0x89E9,	
		0xB98A,	
		0xA9AB,
		// 200
		0x5844, 
		0x4865, 
		0x7806, 
		0x6827, 
		0x18C0, 
		0x08E1, 
		0x3882, 
		0x28A3,
		// 208
		0xCB7D,	
		0xDB5C,	
		0xEB3F,	
		0xFB1E,	
		0x8BF9,	
		0x9BD8,	
		0xABBB,	
		0xBB9A,
		// 216
		0x4A75, 
		0x5A54, 
		0x6A37, 
		0x7A16, 
		0x0AF1, 
		0x1AD0, 
		0x2AB3, 
		0x3A92,
		// 224
		0xFD2E,	
		0xED0F,	
		0xDD6C,	
		0xCD4D,	
		0xBDAA,	
		0xAD8B,	
		0x9DE8,	
		0x8DC9,
		// 232
		0x7C26, 
		0x6C07, 
		0x5C64, 
		0x4C45, 
		0x3CA2, 
		0x2C83, 
		0x1CE0, 
		0x0CC1,
		// 240
		0xEF1F,	
		0xFF3E,	
		0xCF5D,	
		0xDF7C,	
		0xAF9B,	
		0xBFBA,	
		0x8FD9,	
		0x9FF8,
		// 248
		0x6E17, 
		0x7E36, 
		0x4E55, 
		0x5E74, 
		0x2E93, 
		0x3EB2, 
		0x0ED1, 
		0x1EF0
	};
	
	
	/**
	 * Create the UID with the supplied three 32 bit UID's
	 * @param aUID int array of 32 bit UID to use in the crc
	 */
	public CCheckedUID(int[] aUID) throws CInvalidDataException
	{
		// Setup the resourcebundle
		iResourceBundle = ResourceBundle.getBundle("AppBuild");		
		
		// Three UIDs plus the check word fill the 16 byte array exactly.
		if(aUID.length != 3)
			throw new CInvalidDataException( iResourceBundle.getString("Expecting3UIDs_Error") );
		// Set up the UID's before the check
		for(int i = 0; i < 3; i++)
		{
			// UIDs go to bytes 0-3, 4-7 and 8-11. This must finish before check() reads them.
			toBytes(aUID[i],i*4);		
		} 		
		// Termmine the check sum
		int lCheck = check();		
		// Add the check sum as the 4th word
		toBytes(lCheck, 12);
	}
	
	
	/**
	 * get the crc of this UID - Front part of UID and Back part
	 */
	private int check()
	{
		// get each part and OR them together
		return (checkSum(1) << 16) | checkSum(0) ;
	}
	
	/**
	 * Calculate part of the checksum
	 */
	private int checkSum(int aWord)
	{
		// Six bytes, half of the 12 UID bytes.
		byte[] lSum = new byte[6];
		// Take every second byte starting at the given offset
		for (int j = 0 ; j < lSum.length ; j++)
		{
			// aWord 0 takes bytes 0,2,4,6,8,10 and aWord 1 takes 1,3,5,7,9,11. The two halves
			// cover the 12 UID bytes and never read the check word at 12..15.
			lSum[j] = iBytes[aWord+(j*2)];
		}
		// return the CRC
		return crc(0, lSum);
	}
	
	/**
	 * Calculate the 16 bit CRC of the supplied bytes
	 */
	private int crc(int aCheckSum, byte[] aWords)
	{
		// Starting from 0 with first byte 0x01 gives index 1, and lCRC becomes iCrcTab[1], 0x1021.
		int  lCRC = aCheckSum;		
		// Calculate the crc
		for (int lOffset = 0 ; lOffset < aWords.length; lOffset++)
		{
			// Find the Lookup offset
			int lLookupOffset = (lCRC >> 8) ;
			lLookupOffset = lLookupOffset ^ aWords[lOffset];
			// Bytes are signed, so a byte such as 0x80 arrives as -128 and sign-extends. The mask
			// brings the index back to 0..255, here 128.
			lLookupOffset = lLookupOffset & 0xFF;
			// Bits above 16 pile up here. The mask above drops them on the next round, and the
			// return drops them at the end.
			lCRC = lCRC << 8;
			lCRC = lCRC ^ iCrcTab[lLookupOffset];
		}
        // Only the low 16 bits are kept. check() then places checkSum(1) in the high half and
        // checkSum(0) in the low half.
        return (lCRC & 0x0000FFFF);
	}



	/**
	 * Test main function
	 */
	public static void main(String[] args) 
	{
		// Test it by taking the 3 UIDs and the file name from the commandline
		int[] lUIDs = new int[3];
		for(int i = 0 ; i < 3; i++)
		{
			try
			{
				// args[0..2] are hex UIDs without 0x. A missing or bad one prints a trace and
				// leaves that UID at 0.
				lUIDs[i] = Integer.parseUnsignedInt(args[i],16);		
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		// args[3] is the output file name. If it is missing, only the exception's message is
		// printed.
		try
		{
			// Create file holding the UIDs
			CCheckedUID lTestObject = new CCheckedUID(lUIDs);	
			// Print the UID
			lTestObject.print();
			// Write it to file
			lTestObject.write(args[3]);		
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
		}

	}



	/**
	 * Prints bytes in stored order, four per line, so each line is one word with its least
	 * significant byte first.
	 */
	public void print()
	{
		System.out.println(" Array of " + iBytes.length +" internal bytes = ");
		for(int i = 0; i < iBytes.length ; i++)
		{
			// The mask after the shift drops sign bits, so a negative byte still prints as two hex
			// digits.
			System.out.print(Integer.toHexString( (iBytes[i] >>4) & 0xf));
			System.out.print(Integer.toHexString(iBytes[i]&0xf) + " ");
			if(i%4 == 3)
			{
				System.out.println("");
			}	
		}
		
	}


	/**
	 * Set the 4 bytes in the internal array with this integer value
	 */
	private void toBytes(int aValue, int aStartPos)
	{
		// Set the 4 bytes from this
		for(int i = 0; i < 4; i++)
		{
			// Least significant byte first, so 0x10001734 is stored as 34 17 00 10.
			iBytes[i+aStartPos] = (byte)( aValue & 255 );
			aValue = aValue >> 8;
		}
	}


	/**
	 * 	Create a 16 byte file on disk
	 */
	public void write(String aFileName) throws IOException
	{
		FileOutputStream lAppFile = null;
		try
		{
			//Create the file
			lAppFile = new FileOutputStream( aFileName ); 
			// Now add the UID Bytes to it
			DataOutputStream lDataOutputStream = new DataOutputStream(lAppFile);
			// Writes the 16 bytes in stored order, replacing any existing file.
			lDataOutputStream.write(iBytes);
			// Close the file
			lDataOutputStream.close();	
		}
		catch(Exception e)
		{
			// Report any failure as an IO error
			Object[] lMessageArgs = {aFileName}; 
			throw new IOException( i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ErrorWritingTxT_Error"),lMessageArgs) );
		}
		finally
		{
			if(lAppFile != null)
			{
				try { lAppFile.close(); } catch(IOException e) { }
			}
		}
	}
}
