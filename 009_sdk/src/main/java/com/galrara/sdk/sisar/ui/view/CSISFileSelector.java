/*
 * File chooser preset for SIS files: forwards the caller's parent component, starting file,
 * default directory and wildcard flag, and fixes the title, the .sis extension and its
 * description.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.ui.CSimpleFileSelector;

import java.awt.Component;
import java.io.File;

public class CSISFileSelector
   extends CSimpleFileSelector {
   		
   public CSISFileSelector(
      Component aParentComponent,
      File aSelectedFile,
      File aDefaultDir,
      boolean aAllowWildCards) {
      super(
         aParentComponent,
         aAllowWildCards,
         true,
         false,
         aSelectedFile,
         aDefaultDir,
         "SIS file",
         ".sis",
         "SIS files",
         false);
   }
}
