package com.galrara.tools.vm;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipFile;

//
// ClassPath
//

class ClassPath
{
    // Types of element

    static final int NON_EXISTENT = 0;
    static final int DIRECTORY    = 1;
    static final int JAR_FILE     = 2;
    static final int ZIP_FILE     = 3;

    // An element in the classpath

    public class Element
    {
        public int getType()
        { return type;
        }

        public File getFile()
        { return file;
        }

        // Data

        int    type;
        File   file;
    }

    // Construction

    ClassPath(String cp) throws Exception
    { parse(cp);
    }

    Enumeration getElements()
    { return elements.elements();
    }

    // Implementation

    // Parse a class path...

    private void parse(String cp) throws Exception
    { elements = new Vector();

      int s = 0;

      // Splits on the platform separator. Empty pieces, such as those from a doubled separator,
      // still become elements.
      for(int n; (n = cp.indexOf(File.pathSeparatorChar,s)) != -1; s = n+1)
        elements.addElement(makeElement(cp.substring(s,n)));

      // The text after the last separator is always added, so an empty string gives one element.
      elements.addElement(makeElement(cp.substring(s)));
    }

    // Work out what we got...

    private Element makeElement(String name)
    { File    file = new File(name);
      Element elem = new Element();

      // Stays NON_EXISTENT unless the file is an existing directory or a .zip or .jar file that
      // can be opened.
      elem.type = NON_EXISTENT;
      elem.file = file;

      if(file.exists())
      { if(file.isDirectory())
          elem.type = DIRECTORY;
        else
          if(file.getName().toLowerCase().endsWith(".zip") || file.getName().toLowerCase().endsWith(".jar"))
          { // Make sure it can be opened as a ZIP file

            // The suffix test ignores case.
            elem.type = file.getName().toLowerCase().endsWith(".jar") ? JAR_FILE : ZIP_FILE;

            // Opening and closing once checks that the archive is readable. A failure marks it
            // NON_EXISTENT instead of throwing.
            try
            { ZipFile zf = new ZipFile(file);
              zf.close();
            }
            catch (Exception zfe)
            { elem.type = NON_EXISTENT;
            }
          }
      }

      return elem;
    }

    private Vector elements;
}
