package com.galrara.tools.vm;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

//
// ClassFile
//
// This represents a class which has some kind of filename associated with
// it.
//

public class ClassFile
{
    // Grab a DataInput to this class file...

    public DataInput getDataInput() throws Exception
    {   
        // Pair each call with releaseDataInput, because fs holds only the most recently opened
        // stream.
        fs = new FileInputStream(file);
            
        return new DataInputStream(fs);
    }
    
    // Dispose of the DataInput we got

    public void releaseDataInput() throws Exception
    { fs.close();
    }

    // Construction

    ClassFile(File file)
    { this.file = file;
    }
    
    // Data
    
    private File file;
    /**
     * Null until getDataInput runs.
     */
    private FileInputStream fs;
}
