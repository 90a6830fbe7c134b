package com.galrara.sdk.cshlpcmp;

import com.galrara.sdk.util.sdkinfo.CInstalledSDK;
import com.galrara.sdk.util.sdkinfo.CInstalledSDKs;
import com.galrara.sdk.util.sdkinfo.DocumentContentException;
import com.galrara.sdk.util.sdkinfo.MInstalledSDKCriteria;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 *
 * Used for converting a Symbian OS C SDK help project file into a compiled
 * help file
 *
 */
public class CBuilder{
    /**
     * The drive letter:
     */
    private String iSDKDrive=null;
    /**
     * The temp file name
     */
    private String iTempFilename;
    /**
     * Used to monitor the running process
     */
    builderThread iThread;

    /**
     * Do all necessary setup to allow subsequent calls to build()
     * A temp file is created, and the xml file is parsed
     */
    public CBuilder(){
        try{
            //Find default SDK
            List matches=new CInstalledSDKs().getInstalledSDKs(new MInstalledSDKCriteria(){
                public boolean isMatchingInstalledSDK(CInstalledSDK aPackage){
                    // Crystal 6.0 SDKs are tried first. Any other 6.0 SDK is only considered if
                    // none of them yields a drive.
                    if ((aPackage.getPlatform().equals("Crystal"))&&(aPackage.getVersion().startsWith("6.0"))){
                        return true;
                    }
                    return false;
                }
            });
            if (matches.size()>0){
                iSDKDrive=locateSDK(matches);
            }
            //No standard SDKs. Find any other 6.0
            if (iSDKDrive==null){
                matches=new CInstalledSDKs().getInstalledSDKs(new MInstalledSDKCriteria(){
                    public boolean isMatchingInstalledSDK(CInstalledSDK aPackage){
                        if (aPackage.getVersion().startsWith("6.0")){
                            return true;
                        }
                        return false;
                    }
                });
                iSDKDrive=locateSDK(matches);
            }
        }catch(IOException e){
            throw new AssertError("Has an SDK been installed correctly? (File error reading the installed.xml file)");
        }catch(ParserConfigurationException e){
            throw new AssertError("There was an error reading details of installed SDKs, and this program cannot start.");
        }catch(DocumentContentException e){
            throw new AssertError("Has an SDK been installed correctly? (Content error in the installed.xml file)");
        }catch(SAXException e){
            throw new AssertError("Has an SDK been installed correctly? (XML error in the installed.xml file)");
        }
        //Make sure we have a drive
        if (iSDKDrive==null){
            throw new AssertError("A current version 6.0 SDK could not be found. Is the EPOCROOT environment variable set correctly?");
        }
        //Create the temp file
        try{
            // The batch file's first line switches to the SDK drive, and its second forwards up to
            // nine arguments to cshlpcmp.bat on that drive.
            File tmp=File.createTempFile("cshlpb", ".bat");
            tmp.deleteOnExit();
            BufferedWriter wtr=new BufferedWriter(new FileWriter(tmp));
            wtr.write(iSDKDrive);
            wtr.newLine();
            wtr.write("cshlpcmp.bat %1 %2 %3 %4 %5 %6 %7 %8 %9");
            wtr.newLine();
            wtr.flush();
            wtr.close();
            iTempFilename=tmp.getAbsolutePath();
        }catch(IOException e){
            throw new AssertError("There was an error starting this program (Temp file could not be created)");
        }
    }


    /**
     * Abort the build if it is running
     */
    public void abort(){
        // Calling abort before any build has started does nothing.
        if (iThread!=null){
            iThread.cancel();
        }
    }
    /**
     * Build a compiled help file from a specified CProjectFile
     * @param aProjectFile The project file to build
     * @param aPathAndName The location and name of the project file
     * @param aListener The listener that receives progress notifications
     */
    public void build(final CProjectFile aProjectFile,final String aPathAndName,final ProgressListener aListener) throws IOException{
        //Check and store filenames
        if ((aPathAndName==null) || (aPathAndName.equals(""))){
            throw new IOException("No filename");
        }
        // The project is saved beside the target with a "~c" suffix. An existing file of that name
        // is refused, because it would be overwritten and then deleted.
        final String tempFileName=aPathAndName + "~c";
        if ((new File(tempFileName)).exists()){
            throw new IOException("Can't create temp");
        }
        // Names are shortened before saving, so the saved temp file holds the short names.
        aProjectFile.changeStart();
        //Make the files short names
        aProjectFile.getRTFFiles().minimiseNames();
        //Save off the file
        aProjectFile.save(tempFileName);
        aProjectFile.noSaveRequired();
        //Run the compiler. Listen for error/completion
        try{
            iThread=new builderThread(this,Runtime.getRuntime().exec(new String[]{iTempFilename,tempFileName}),new ProgressListener(){
                public void complete(ProgressEvent aEvent){
                    // The listener receives the project's output file. If the temp file cannot be
                    // deleted afterwards, it also receives an aborted event after complete.
                    aListener.complete(new ProgressEvent(aEvent.getSource(),aEvent.getPercentage(),aProjectFile.getOutputFile()));
                    //Remove temp files
                    if (!(new File(tempFileName)).delete()){
                        aListener.aborted(new ProgressEvent(this,0,"Couldn't delete temp"));
                    }
                }

                public void aborted(ProgressEvent aEvent){
                    aListener.aborted(aEvent);
                    //Remove temp files
                    if (!(new File(tempFileName)).delete()){
                        aListener.aborted(new ProgressEvent(this,0,"Couldn't delete temp"));
                    }
                }

                public void progress(ProgressEvent aEvent){
                    aListener.progress(aEvent);
                }
            },new int[]{104,1,1,58,140,1,1,8});
            iThread.start();
        }catch(IOException e){
            //Remove temp files
            if (!(new File(tempFileName)).delete()){
                aListener.aborted(new ProgressEvent(this,0,"Couldn't delete temp"));
            }
            throw e;
        }
    }




    ///// Internal


    /**
     * Locate the SDK matching EPOCROOT in the supplied list of CInstalledSDK objects
     * and return the drive it is on
     * @param aList The installed SDKs to search
     * @return The drive letter the SDK lives on, or null for not found
     */
    private String locateSDK(List aList){
        String drive=null;
        //Get the drive letter for the SDK
        String epocRoot=System.getProperty("epocroot");
        // Both calls to locateSDK pass through this check, so a missing epocroot property is fatal
        // even when no SDK matched.
        if (epocRoot == null){
            throw new AssertError("EPOCROOT must be set for the compiler to function");
        }
        if (epocRoot.length()==0){
            throw new AssertError("EPOCROOT must be set for the compiler to function");
        }
        // EPOCROOT is forced to end with a separator so it lines up with the install path, which
        // is normalised the same way below.
        if (!epocRoot.substring(epocRoot.length()-1,epocRoot.length()).equals(File.separator)){
            epocRoot+=File.separatorChar;
        }
        int count=0;
        while (count<aList.size()){
            CInstalledSDK thisPackage=((CInstalledSDK)aList.get(count));
            String installPath=thisPackage.getNonSharedPath();
            if (!installPath.substring(installPath.length()-1,installPath.length()).equals(File.separator)){
                installPath+=File.separatorChar;
            }
            // Paths are compared case-insensitively. The loop does not stop at a match, so the
            // last qualifying SDK in the list decides the drive.
            if (installPath.toLowerCase().endsWith(epocRoot.toLowerCase())){
                String root=installPath.substring(0,installPath.length()-epocRoot.length());
                // Only a remainder of exactly a letter and a colon counts as a drive. Deeper
                // install roots are ignored.
                if ((root.length()==2) && (root.charAt(1)==':')){
                    drive=root;
                }
            }
            count++;
        }
        return drive;
    }


    /**
     * Internal class used for watching process stdout and stderr. Could have
     * been internal anywhere as it doesn't reference anything outside it
     */
    private static class builderThread extends CProcessMonitor{
        /**
         * Parent object
         */
        private final CBuilder builder;
        /**
         * The listener for progress events
         */
        private ProgressListener iListen;
        /**
         * The last text sent to us via cerr or cout
         */
        private String iLastLine;

        /**
         * Not used
         */
        private boolean iBlankLine;


        /**
         * An object of the same length as the number of stages in the build
         * Each element contains a weighting for each stage
         */
        private int[] iWeightings;
        /**
         * The total of all the weightings
         */
        private int iWeightingTotal;
        /**
         * The stage we're currently at
         */
        private int iStage;
        /**
         * The total of the weightings for the completed stages
         */
        private int iWeighting;
        /**
         * The percentage progress
         */
        private float iProgress;
        /**
         * Time we have been running
         */
        private int iTime;
        /**
         * Time left before completion
         */
        private int iEstimatedTimeLeft;
        /**
         * We have received an error via cerr
         */
        private boolean iCErrored;


        /**
         * Constructor
         * @param aParent Parent object
         * @param aProcess The process
         * @param aListen Listener for completion events
         * @param aWeightings Weighting for each stage
         */
        public builderThread(CBuilder aParent,Process aProcess,ProgressListener aListen,int[] aWeightings){
            super(aProcess);
            builder=aParent;
            iLastLine="";
            iWeightingTotal=0;
            iStage=0;
            iWeighting=0;
            iProgress=0;
            iTime=0;
            // This is a starting guess of 300 ticks, used until the first "converting" line gives
            // a measured estimate.
            iEstimatedTimeLeft=300;
            iCErrored=false;
            iListen=aListen;
            iWeightings=aWeightings;
            //Calculate total
            int count=0;
            while (count<iWeightings.length){
                iWeightingTotal+=iWeightings[count];
                count++;
            }
        }

        /**
         * Encountered an IOException
         * @param aException The exception
         */
        protected void IOException(IOException aException){
            // A read failure is reported as an abort carrying the progress reached so far.
            iListen.aborted(new ProgressEvent(this,(int)iProgress,aException.getMessage()));
        }

        /**
         * Process says it completed sucessfully
         */
        protected void complete(){
            System.out.println("Debug: PROGRESS: Stage FINAL, Time " + iTime + ", Estimated time " + iEstimatedTimeLeft);
            // Success always reports 100 percent, whatever the tick-based progress had reached.
            iListen.complete(new ProgressEvent(this,100,""));
        }

        /**
         * Process exited with non zero error code
         * @param aCode The returned error code
         */
        protected void errored(int aCode){
            String error=iLastLine;
            // If no output line was ever recorded, the abort still carries a readable reason.
            if (error.length()==0){
                error="Sorry, unknown cause";
            }
            iListen.aborted(new ProgressEvent(this,(int)iProgress,error));
        }

        /**
         * We've been sent a line of text via cerr
         * Lines starting with "Critical error" are ignored
         * @param aText The text
         */
        protected void stderr(String aText){
            String asLower=aText.toLowerCase();
            System.out.println("Debug: cerr: " + aText);
            if (iComplete==true){
                System.out.println("Debug: cerr text received after the process has exited");
            }
            // Lines starting with "Critical error" are blanked, so they neither become the error
            // message nor set iCErrored.
            if (asLower.startsWith("critical error")){
                aText="";
            }
            if (aText.length()!=0){
                iLastLine=aText;
                iCErrored=true;
            }
        }
        /**
         * We've been sent a line of text via cout
         * @param aText The text
         */
        protected void stdout(String aText){
            String asLower=aText.toLowerCase();
            System.out.println("Debug: cout: " + aText);
            if (iComplete==true){
                System.out.println("Debug: cout text received after the process has exited");
            }else{
                //Progress information
                if (asLower.startsWith("converting")){
                    iStage++;
                    // This guard stops extra "converting" lines from indexing past the end of the
                    // weightings array.
                    if (iStage<=iWeightings.length){
                        iWeighting+=iWeightings[iStage-1];
                        //Protect against divide by zero
                        if (iWeighting>0){
                            // Estimated time left is the remaining weight times the time spent per
                            // unit of completed weight. For example, after stage 1 (weight 104 of
                            // a total 314) at tick 20, the estimate is (314-104) * (20/104) = 40.
                            iEstimatedTimeLeft=(int)((iWeightingTotal-iWeighting) * ((float)iTime / iWeighting));
                        }
                        System.out.println("Debug: PROGRESS: Stage " + iStage + ", Weighting " + iWeighting + ", Total " + iWeightingTotal + ", Time " + iTime + ", Estimated time " + iEstimatedTimeLeft);
                    }
                }
            }
            //Some other message - probably an error message
            //It's only an error if there was an error return value
            if ((aText.length() > 0) && (!iCErrored)){
                iLastLine=aText;
            }
        }

        /**
         * Called periodically
         * Work out progress and send an event.
         */
        protected void ticker(){
            //Increment time
            iTime++;
            iEstimatedTimeLeft--;
            //If estimated time is not nearly up and we haven't completed
            if ((iEstimatedTimeLeft>0) && (iProgress<=100)){
                //Ticker for time not up
                iProgress+=(100-iProgress)/iEstimatedTimeLeft;
            }
            iListen.progress(new ProgressEvent(this,(int)iProgress,""));
        }

    }
}
