/*
 * Creates a project folder and its sub-folders on disk, first deleting, with its contents, any
 * folder already at that path. The root path is built by plain string joining, so the destination
 * must already end with a separator. Each sub-folder is made with a single mkdir, so a nested name
 * needs its parent listed earlier in the array.
 */
package com.galrara.sdk.mead;

import java.io.File;

public class CProjectStructure 
{
   
   private String iProjectRoot;
   private String[] iSubDirectories;
   
   
   public CProjectStructure(String aDestDir, String aProjectName, String[] aSubDirectories) 
   {
      // For example "/work/" plus "Demo" gives "/work/Demo/", and the trailing separator lets
      // sub-folder names be appended directly.
      iProjectRoot = aDestDir + aProjectName + File.separator;
      iSubDirectories = aSubDirectories;
   }
   
   
   public void createStructure() throws CProjectCreateException
   {
      File projectRoot = new File(iProjectRoot);
      if (projectRoot.exists() && !deleteDirectory(iProjectRoot)) 
      {
        throw new CProjectCreateException( "Cannot replace existing project." );
      }
      if (! projectRoot.mkdir()) 
      {
        throw new CProjectCreateException( "Cannot create '" + projectRoot.getName() );
      }
      
      for (int i = 0; i<iSubDirectories.length; i++) 
      {
        File subDir = new File( iProjectRoot + iSubDirectories[i]);
        if (! subDir.mkdir()) 
        {
          throw new CProjectCreateException( "Cannot create '" + subDir.getName() );
        }  
      }
   }


   private boolean deleteDirectory(String aSourceDir) 
   {
      File sourceDir = new File(aSourceDir);
      String[] children = sourceDir.list();
      // list returns null when the path is not a readable directory, and that counts as a failed
      // delete.
      if (children == null) 
      {
         return false;
      }
      int count = children.length;
      if (count != 0) 
      {
         for (int i = 0; i < count; i++) 
         {
            File currentFile = new File(aSourceDir + children[i]);
            if (currentFile.isFile()) 
            {
               if (!currentFile.delete()) 
               {
                  return false;
               }
            }
            else 
            {
               // Adds a separator so the recursive call can append child names the same way.
               if (!deleteDirectory(aSourceDir + children[i] + File.separator)) 
               {
                  return false;
               }
            }
         }
         if (!sourceDir.delete()) 
         {
            return false;
         }
         return true;
      }
      else 
      {
         if (!sourceDir.delete()) 
         {
            return false;
         }
         return true;
      }
   }
}
