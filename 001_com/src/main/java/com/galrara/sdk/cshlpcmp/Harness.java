/*
 * Runs the static TEST() checks of six component classes in a fixed order. It prints each name to
 * standard output and a FAILED line to standard error for each check that returns false. A failing
 * check does not stop later ones; the flag only chooses the closing summary. An exception from any
 * check skips the remaining checks and the summary and prints a stack trace instead. Either way,
 * the program then waits for Enter before returning.
 */
package com.galrara.sdk.cshlpcmp;

import java.io.IOException;

public class Harness{
       public static void main(String[] args)
       {
          boolean iFailed = false;

          try
          {
             System.out.println("CFile test");
             if (!CFile.TEST()) {
                System.err.println("CFile test FAILED");
                iFailed = true;
             }
             System.out.println("CDOSFileList test");
             if (!CDOSFileList.TEST()) {
                System.err.println("CDOSFileList test FAILED");
                iFailed = true;
             }
             System.out.println("CGfxFileList test");
             if (!CGfxFileList.TEST()) {
                System.err.println("CGfxFileList test FAILED");
                iFailed = true;
             }
             System.out.println("CCustomisationFile test");
             if (!CCustomisationFile.TEST()) {
                System.err.println("CCustomisationFile test FAILED");
                iFailed = true;
             }
             System.out.println("CProjectFile test");
             if (!CProjectFile.TEST()) {
                System.err.println("CProjectFile test FAILED");
                iFailed = true;
             }
             System.out.println("CFileUtils test");
             if (!CFileUtils.TEST()) {
                System.err.println("CFileUtils test FAILED");
                iFailed = true;
             }

             /********************************************
              * add other component harnesses here
              ********************************************/

             if (iFailed) {
                // Both summaries go to standard error, alongside the FAILED lines.
                System.err.println("\nSome test(s) failed.");
             }
             else {
                System.err.println("\nAll tests passed!");
             }
          }
          catch(Exception e)
          {
             e.printStackTrace();
          }

          System.out.println("Press Enter");
          try{
             // Reads one byte only; any further characters typed stay unread.
             System.in.read();
          }
          catch(IOException e)
          {
             System.err.println("Test harness itself failed!");
          }
       }
}
