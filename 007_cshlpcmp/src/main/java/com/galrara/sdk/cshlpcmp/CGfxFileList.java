/*
 * Restricts a DOS-style file list to names ending in .mbm, in any letter case, by checking the
 * extension before handing the name to the matching parent method, which then does its own checks.
 * TEST runs the parent's self-test, then checks that each add method accepts an .mbm name and
 * rejects a .bmp one; any failure stays recorded through the AND.
 */
package com.galrara.sdk.cshlpcmp;

import java.io.FileNotFoundException;
import java.io.IOException;

public class CGfxFileList extends CDOSFileList
	{

	public void addFullFilename(String aFullPath) throws InvalidFilenameException, FileNotFoundException
		{
		// Lower-casing first lets ABC.MBM pass, and since the check runs before the parent call a
		// rejected name never reaches the parent's list.
		if (!aFullPath.toLowerCase().endsWith(".mbm"))
			throw new InvalidTypeException(aFullPath);

		super.addFullFilename(aFullPath);
		}

	public void add(String aFilename) throws InvalidFilenameException, FileNotFoundException
		{
		if (!aFilename.toLowerCase().endsWith(".mbm"))
			throw new InvalidTypeException(aFilename);

		super.add(aFilename);
		}

	public static boolean TEST()
		{
		boolean passed = true;

		CGfxFileList list = new CGfxFileList();
		passed &= CDOSFileList.TEST();

		try
			{
			// An IOException is tolerated here, since abc.mbm need not exist; only a type
			// rejection counts as a failure.
			list.add("abc.mbm");
			}
		catch (InvalidTypeException e)
			{
			System.out.println("CGfxFileList add test 1 failed - bad call");
			passed = false;
			}
		catch (IOException e) {}

		try
			{
			// Here the type rejection is the expected result, and an IOException shows the name
			// got past the extension check.
			list.add("abc.bmp");
			}
		catch (InvalidTypeException e) {}
		catch (IOException e)
			{
			System.out.println("CGfxFileList add test 2 failed - no call");
			passed = false;
			}


		try
			{
			list.addFullFilename("abc.mbm");
			}
		catch (InvalidTypeException e)
			{
			System.out.println("CGfxFileList addFullFilename test 1 failed - bad call");
			passed = false;
			}
		catch (IOException e) {}

		try
			{
			list.addFullFilename("abc.bmp");
			}
		catch (InvalidTypeException e) {}
		catch (IOException e)
			{
			System.out.println("CGfxFileList addFullFilename test 2 failed - no call");
			passed = false;
			}

		return passed;
		}
	}
