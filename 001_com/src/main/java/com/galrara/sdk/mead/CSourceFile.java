/*
 * Turns a text template into a source file: the constructor reads every template line into memory,
 * searchAndReplace edits those lines in place, and writeFile writes them to the output path. Calls
 * must follow that order, since nothing reaches disk until writeFile runs and each replacement
 * acts on the lines left by earlier ones.
 */
package com.galrara.sdk.mead;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class CSourceFile 
{
  private String iInputTemplate;
  private String iOutputSource;
  private Vector iOutputSourceData;


  public CSourceFile(String aInputTemplate, String aOutputSource) throws CSourceCreateException
  {
    iInputTemplate = aInputTemplate;
    iOutputSource = aOutputSource;
    BufferedReader inputTempl;
    String line;
    iOutputSourceData = new Vector();
    
    try 
    {
      inputTempl = new BufferedReader(new FileReader(iInputTemplate));
      int i = 0;
      while (((line = inputTempl.readLine()) != null)) 
      {
        // Lines are kept in file order without their line terminators, and writeFile adds the
        // platform line separator back.
        iOutputSourceData.add(i, line);
        i++;
      }
      inputTempl.close();
    }
    catch(IOException e) 
    {
      System.out.println(e.getMessage());
      throw new CSourceCreateException( "Cannot find '" + iInputTemplate +"' template source file." );
    }
  }

  
  public void searchAndReplace(String aSearch, String aReplace) 
  {
    for (int i=0; i<iOutputSourceData.size(); i++) 
    {
      String s;
      s = (String) iOutputSourceData.get(i);
      int index;
      // Restarts the search from the start of the edited line, so every occurrence is replaced;
      // for example, searching "$N$" with "App" turns "$N$ extends $N$Base" into "App extends
      // AppBase".
      while ((index = s.indexOf(aSearch))!= -1)
      {
        int endIndex=0;
        endIndex = index+aSearch.length();
        s = s.substring(0,index) + aReplace + s.substring(endIndex,s.length());
      }
      iOutputSourceData.setElementAt(s, i);
    }
  }

  
  public String toString()
  {
    String outString="";
    for (int i=0; i<iOutputSourceData.size(); i++) 
    {
      // Each line gets a leading tab and a newline, for display rather than for the written file.
      outString = outString + "\t" + iOutputSourceData.get(i) + "\n";   
    }
    return outString;
  }
  
  public void writeFile() throws CSourceCreateException
  {
    BufferedWriter outputSource = null;
    try 
    {
      outputSource = new BufferedWriter(new FileWriter(iOutputSource));
      for (int i=0; i<iOutputSourceData.size(); i++) 
      {
        outputSource.write((String) iOutputSourceData.get(i));
        outputSource.newLine();
      }
      outputSource.close();
    }
    catch(IOException e) 
    {
      System.out.println(e.getMessage());
      throw new CSourceCreateException( "Cannot create '" + iOutputSource +"' application source file." );
    }
    finally
    {
      // Closes the writer when an exception left it open; after a normal run it was already
      // closed, and a second close has no effect.
      if (outputSource != null)
      {
        try
        {
          outputSource.close();
        }
        catch(IOException e)
        {
          System.out.println(e.getMessage());
        }
      }
    }
  }

}
