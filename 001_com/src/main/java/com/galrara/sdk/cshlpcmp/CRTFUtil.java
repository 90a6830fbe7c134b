package com.galrara.sdk.cshlpcmp;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Opens files in the configured word processor, keeping at most one process started by this
 * object.
 */
public class CRTFUtil 
{
    private Process iWordProcessor;
    private String iExecutable;
    // constructor
    public CRTFUtil(String aExecutable) {
        iExecutable = aExecutable;
        iWordProcessor = null;
    }
    
    public void Edit(String aFilename) throws IOException {
        try {
            // exitValue throws IllegalThreadStateException while the process is running. A null
            // iWordProcessor, meaning nothing started yet, throws NullPointerException.
            iWordProcessor.exitValue(); 
            //previous process has finished, so start a new one
            startWP(aFilename);
        }
        catch (NullPointerException io) {       
            //doesn't exist...so..
            startWP(aFilename);
        } 
        catch (IllegalThreadStateException it) { 
            //still running, so open the file through the shell instead
            Desktop.getDesktop().open(new File(aFilename));
        }
    }
    
    private void startWP(String aFilename) throws IOException {
        // The array form passes a filename containing spaces as one argument.
        iWordProcessor = 
            Runtime.getRuntime().exec(
            new String[] {iExecutable, aFilename});
    }
    
}
