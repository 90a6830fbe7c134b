/*
 * Reads an installer jar whose entries ending in .sdkpkg are themselves zip archives, each read
 * through a ZipInputStream over the outer entry. getLicenseTxt gathers license text from the
 * package matching a name. extractJarExcept unpacks every other package into the folder given to
 * the constructor, creating directories and skipping package.xml and any entry that resolves
 * outside that folder. The current inner entry, the read count and the 1024-byte buffer are fields
 * shared by both operations, so calls on one instance must not overlap.
 */
package com.galrara.sdk.productinstaller;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CJarReader {
    private JarFile iJarFile;
    private File iUserInput;
    private ZipEntry iZEntry;
    private Enumeration iJarEntries;
    private int iSetExtraction = 1024;
    private byte iBuffer[] = new byte[iSetExtraction];
    private int iLenObtained;

    public CJarReader(JarFile jarFile)
    {
        this.iJarFile = jarFile;
    }

    /**
     * Only instances built with this constructor should call extractJarExcept or createInputDir,
     * since both rely on the install folder.
     */
    public CJarReader(JarFile jarFile, File userInput)
    {
        this(jarFile);
        this.iUserInput = userInput;
    }

    public void extractJarExcept(String sdkPkgName) throws IOException
    {
        iJarEntries = iJarFile.entries();
        try {

            while (iJarEntries.hasMoreElements())
            {
                ZipEntry jarEntry = (JarEntry)iJarEntries.nextElement();
                //reading from a jar file within a jar file is accomplished by converting                   
                //each entry into a ZipStream and the reading process from then onwards is excatly 
                //the same
                if (jarEntry.getName().toLowerCase().endsWith(".sdkpkg") && jarEntry.getName().toLowerCase().indexOf(sdkPkgName.toLowerCase()) == -1)
                {
                    System.err.println("\nReading Jar Entry:"+jarEntry.getName()+"\n");
                    InputStream lInputStream = iJarFile.getInputStream(jarEntry);
                    ZipInputStream lZipIn = new ZipInputStream(lInputStream);
                    try {

                        while ((iZEntry = lZipIn.getNextEntry()) != null)
                        {
                            //checks if we need to create a directory, if few nested directories
                            //exist,  create all of them
                            if(checkIfCreatesDirectory(iZEntry.getName()))
        	                {
        		                // For an entry "[pkg]/docs/a.txt" this gives iUserInput followed by
        		                // the separator and "docs".
        		                String lDirPath = iUserInput+File.separator+getCorrectDir(getDirName(iZEntry.getName()));
        		                // A directory is created only when it resolves inside the install
        		                // folder; mkdirs also creates any missing parents.
        		                if (isInsideUserInput(lDirPath))
        		                    new File(lDirPath).mkdirs();
        	                }
        	                //the package.xml file is not extracted
        	                if(iZEntry.getName().toLowerCase().equals("package.xml"))
        	                    continue;
        	                // For "[pkg]/docs/a.txt" this gives iUserInput followed by "/docs/a.txt" (this system's separator).
        	                String lFilePath = iUserInput+File.separator+getCorrectDir(iZEntry.getName());
        	                //entries resolving outside the install directory are not extracted
        	                if(!isInsideUserInput(lFilePath))
        	                {
        	                    System.err.println("Skipped: " + iZEntry.getName());
        	                    continue;
        	                }
        	                // createExtractedFile reads the rest of the current entry from lZipIn,
        	                // so it must run before the next getNextEntry call.
        	                createExtractedFile(lZipIn, lFilePath);
                        }
                    } finally {
                        lZipIn.close();
                    }
                }
            }
        } finally {
            // The jar is closed even on success, so the JarFile passed in cannot be read again
            // afterwards.
            iJarFile.close();
        }
    }

    public String getLicenseTxt(String sdkPkgName) throws IOException
    {
        String lPackageText = new String("");
        iJarEntries = iJarFile.entries();

        while (iJarEntries.hasMoreElements())
        {
            ZipEntry jarEntry = (JarEntry)iJarEntries.nextElement();

            // This is the inverse of the test in extractJarExcept, so the package read here is
            // never extracted there.
            if (jarEntry.getName().toLowerCase().endsWith(".sdkpkg") && jarEntry.getName().toLowerCase().indexOf(sdkPkgName.toLowerCase()) != -1)
            {
                InputStream lInputStream = iJarFile.getInputStream(jarEntry);
                ZipInputStream lZipIn = new ZipInputStream(lInputStream);
                while ((iZEntry = lZipIn.getNextEntry()) != null)                        //until no entries remain in the sdkpkg
                {
                    if (iZEntry.getName().toLowerCase().endsWith("license.txt"))    //only look for files ending in license.txt
                    {
                        while ((iLenObtained = lZipIn.read(iBuffer)) != -1)
                        {
                            // Each chunk is decoded on its own with the platform default charset.
                            // Text from several license files or packages is appended in entry
                            // order with no separator, and the result stays empty if none match.
                            lPackageText = lPackageText.concat(new String(iBuffer, 0, iLenObtained));
                        }
                    }
                }
            }
        }
        return lPackageText;
    }

public boolean createInputDir(String aInpuDir)
    {	        
        boolean lTestIfCreate=false;
        // mkdirs returns false when the folder already exists, so exists is checked as well. Both
        // calls apply to the folder given to the constructor.
        if (iUserInput.mkdirs() || iUserInput.exists())     
        {
            lTestIfCreate=true;  //path created  or already exists
        }
	return lTestIfCreate;
    }
    //creates files from the Zipfile
    private void createExtractedFile(ZipInputStream lZipIn, String newFileName)
    {
        try {
            BufferedOutputStream lOutputStream = new BufferedOutputStream(new FileOutputStream(newFileName));
            try {
                // read returns -1 at the end of the current zip entry, not the end of the package,
                // so this loop copies exactly one entry's bytes.
                while((iLenObtained = lZipIn.read(iBuffer, 0, iSetExtraction)) != -1)
                {
                    lOutputStream.write(iBuffer, 0, iLenObtained);
                }
                System.err.println("Extracted: " + newFileName);
                lZipIn.closeEntry();
            } finally {
                lOutputStream.close();
            }

        } catch (FileNotFoundException e) {
            // Failures are printed and swallowed, so extraction carries on with the next entry
            // instead of stopping the package.
            System.err.println("FileNotFoundException: The file " + newFileName + " could not be created");
        } catch (IOException e) {
            System.err.println("IOException: The file " + newFileName + " could not be created");
        }
    }

    //strips a leading "[foldername]\" prefix from the path, if present,
    //and returns the path without it
    private String getCorrectDir(String aPath)
    {
        String lNewPath = new String(aPath).replace('/','\\');
        int lIndexOfNewPath;

        // A backslash in an entry name counts as a separator on every system. "[a]\x\y" becomes
        // "x\y", while "a\[b]\c" is left as it is because the bracket is not first.
        if((lNewPath.startsWith("[") && (lIndexOfNewPath = lNewPath.indexOf("]\\")) != -1))
        {
           lNewPath = lNewPath.substring(lIndexOfNewPath + 2);
        }
        return lNewPath.replace('\\', File.separatorChar); // this system's separator again
    }

    private String getDirName(String aPath)
    {
       String lTempFileName = aPath.replace('/','\\');
       int lSeperatorIndex = lTempFileName.lastIndexOf('\\');
       // Precondition: the path contains a separator. Otherwise lastIndexOf gives -1 and substring
       // throws, so callers check checkIfCreatesDirectory first. "[pkg]/docs/a.txt" yields
       // "[pkg]\docs".
       return lTempFileName.substring(0, lSeperatorIndex);
    }

    private boolean isInsideUserInput(String aPath) throws IOException
    {
        String lBase = iUserInput.getCanonicalPath();
        // Canonical forms resolve ".." segments and symbolic links, so "docs/../../x" is judged by
        // where it really lands.
        String lTarget = new File(aPath).getCanonicalPath();
        // Appending a separator to the base keeps a sibling with a longer name out: with base
        // /opt/app, /opt/app2/x fails the prefix test while /opt/app/x passes.
        String lPrefix = lBase.endsWith(File.separator) ? lBase : lBase + File.separator;
        return lTarget.equals(lBase) || lTarget.startsWith(lPrefix);
    }

    private boolean checkIfCreatesDirectory(String aZipEntryName)
    {
        boolean lDoesCreate;
        String lTempZipEntryName = aZipEntryName.replace('/','\\');
        int lLastSeperatorIndex = lTempZipEntryName.lastIndexOf('\\');

        if (lLastSeperatorIndex == -1)  // no folders
            lDoesCreate = false;
        else
          lDoesCreate = true;

        return lDoesCreate;
    }
}
