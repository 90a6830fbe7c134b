package com.galrara.tools.vm;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.util.zip.ZipFile;

//
// ZippedClassFile
//
// This is just like a normal ClassFile, but it has a name in it
// which corresponds to a ZIP file.
//

public class ZippedClassFile extends ClassFile
{
    // Grab a DataInput to this class file...

    public DataInput getDataInput() throws Exception
    { zf = new ZipFile(zipFile);
      // Entry names in a ZIP use forward slashes, so backslashes in the path are converted. The
      // archive stays open until releaseDataInput.
      return new DataInputStream(zf.getInputStream(zf.getEntry(classFile.getPath().replace('\\','/'))));
    }

    // Dispose of the DataInput we got

    public void releaseDataInput() throws Exception
    { zf.close();
    }

    // Construction

    ZippedClassFile(File zipFile, File classFile)
    { super(zipFile);
      // The superclass gets the archive file; the entry path is kept in classFile.
      this.zipFile   = zipFile;
      this.classFile = classFile;
    }

    // Data

    private ZipFile zf;
    private File zipFile, classFile;
}
