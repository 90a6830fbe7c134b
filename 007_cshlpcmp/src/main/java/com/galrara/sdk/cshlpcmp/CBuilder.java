package com.galrara.sdk.cshlpcmp;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 *Class to run the backend CSHlpCmp.pl that actually builds the final file.<br><br>
 *
 *The user is occasionally informed how far along the build is.
 *<br><br>
 *The build method saves the project to a temporary file (the given filename with
 *"~c" appended) and deletes it once the build has finished or aborted.
 *<br><br>
 *The number of rtf files and the number of image files are used in the ETA calculation.
 */
public class CBuilder {
	private String iSDKDrive = null;
	/**Thread that maintains and executes the perl file*/
	builderThread iThread;
	/**Command line of the temporary perl file, used to start it up*/
	private String iTempFilename;

	/**Constructor*/
	public CBuilder() {
		try {
			//create temporary perl script each time
			File aTemp=File.createTempFile("cshlpb",".pl");
			// The script is removed when the JVM exits, and a new one is made for each builder.
			aTemp.deleteOnExit();
			BufferedWriter aTempBW=new BufferedWriter(new FileWriter(aTemp));
			aTempBW.write("#!perl");
			aTempBW.newLine();
			// -S makes perl look up cshlpcmp.pl on the PATH. All arguments are passed on as
			// separate arguments.
			aTempBW.write("my $error=system(\"perl\",\"-S\",\"cshlpcmp.pl\",@ARGV);");
			aTempBW.newLine();
			aTempBW.write("if ($error == 0)");
			aTempBW.newLine();
			// This line and the failure line below must match exactly the marker strings passed to
			// CProcessMonitor in builderThread.
			aTempBW.write("\t{ print STDOUT \"*** Successful compilation complete ***\\n\"; }");
			aTempBW.newLine();
			aTempBW.write("else");
			aTempBW.newLine();
			aTempBW.write("\t{ print STDOUT \"*** Error in compilation; aborted ***\\n\"; }");
			aTempBW.newLine();
			aTempBW.flush();
			aTempBW.close();
			// The project filename is added to this command in build().
			iTempFilename = aTemp.getAbsolutePath();
		}
		catch(IOException aErr)
			{throw new AssertError("There was an error starting this program (Temp file could not be created)");}		
	}
	
	/**Builds the cshelp into the file given
	* @param aProject project to build
	* @param aFilename filename to put the compiled data in
	* @param aListen listener informed of the build progress*/
	public void build(CProjectFile aProject, String aFilename, final ProgressListener aListen) throws IOException {
		if(aFilename == null || aFilename.equals(""))
			throw new IOException("No filename");
		//save temporary file which cshlpcmp.pl works with
		final String filename=aFilename+"~c";
		File tempfile=new File(filename);
		// An existing "~c" file is refused rather than overwritten, because every outcome of the
		// build deletes this file.
		if(tempfile.exists())
			throw new IOException("Can't create temp");
		//set saving to fix up the images and rtf files
		aProject.changeStart();
		//the above fixes up the image paths, this fixes up the rtf ones
		aProject.getRTFFiles().minimiseNames();
		// The save must come after changeStart and minimiseNames so the saved file holds the
		// fixed-up image and rtf paths.
		aProject.save(filename);
		//don't write out again
		aProject.noSaveRequired();
		//build listeners
		ProgressListener iTempListen=new ProgressListener() {
			/**Called when the progress percentage has changed
			 * @param aID ProgressEvent ID*/
			public void progress(ProgressEvent aID) {
				aListen.progress(aID);
			}
		
			/**Called when the progress percentage has completed to 100.
			* Final percentage number is in percentage()
			* @param aID ProgressEvent ID, Object is the output filename*/
			public void complete(ProgressEvent aID) {
				// The listener gets the project's output file as the event object instead of the
				// backend's empty string.
				aListen.complete(new ProgressEvent(aID.getSource(),aID.getPercentage(),aProject.getOutputFile()));
				//delete the temp project file
				File aTemp=new File(filename);
				// A failed delete is reported as aborted, so a listener can receive aborted right
				// after complete.
				if(!aTemp.delete()) {
					aListen.aborted(new ProgressEvent(this,0,"Couldn't delete temp"));
				}
			}
		
			/**Called if the progress was aborted.
			* Percentage done so far is in percentage()
			* @param aID ProgressEvent ID, Object is a string describing why*/
			public void aborted(ProgressEvent aID) {
				aListen.aborted(aID);
				//delete the temp project file
				File aTemp=new File(filename);
				if(!aTemp.delete()) {
					aListen.aborted(new ProgressEvent(this,0,"Couldn't delete temp"));
				}
			}
		};
		//run the compile process 
		try {
			//progression through the backend perl module, with fuzzy weightings per stage
			iThread=new builderThread(this,Runtime.getRuntime().exec(new String[] {"perl","-S",iTempFilename,filename}),iTempListen,new int[] { 40*(aProject.getRTFFiles().getFiles().length),1,1,1,1,14*(aProject.getGraphicsFiles().getFiles().length),1 });
			iThread.start();
		}
		catch(IOException aErr) {
			//delete the temp project file
			File aTemp=new File(filename);
			// If the process cannot start, no listener callback runs, so the temp project is
			// deleted here before rethrowing.
			if(!aTemp.delete()) {
				aListen.aborted(new ProgressEvent(this,0,"Couldn't delete temp"));
			}
			throw aErr;
		}
	}

	/**Monitors the backend process and turns its output into progress events*/
	private static class builderThread extends CProcessMonitor {
		/**Listener to pass on the events to*/
		private ProgressListener iListen;
		/**Last line added to the out/err log*/
		private String iLastLine;
		/**True if the previous line was blank*/
		private boolean iBlankLine;
		/**Weighting for the different stages (backend progress markers)*/
		private int iWeightings[];
		/**Sum of all stage weightings*/
		private int iWeightingTotal;
		/**Current stage*/
		private int iStage;
		/**Weighting of the stages reached so far*/
		private int iWeighting;
		/**Current guess at progress (%)*/
		private float iProgress;
		/**Time taken so far*/
		private int iTime;
		/**Estimated time remaining*/
		private int iEstimatedTimeLeft;
		/**Set if the error has already been logged*/
		private boolean iCErrored;

		/**Enclosing builder object*/
		private final CBuilder builder;
		
		/**Constructor
		 * @param parameter enclosing builder
		 * @param aProc process spawned
		 * @param aListener ProgressListener to handle the build progress
		 * @param aWeightings int[] giving a guide to how long each
		 * build process will take, for calculating processing time estimates*/
		public builderThread(CBuilder parameter,Process aProc,ProgressListener aListener,int aWeightings[]) {
			// These markers must match the strings the generated perl script prints.
			super(aProc,"*** Successful compilation complete ***","*** Error in compilation; aborted ***");
			builder = parameter;
			//initialise
			iLastLine="";
			iWeightingTotal=0;
			iStage=0;
			iWeighting=0;
			iProgress=0;
			iTime=0;
			// Starting guess, in ticks, used until the first stage is reached.
			iEstimatedTimeLeft=300;
			iCErrored=false;
			iListen=aListener;
			iWeightings=aWeightings;
			for(int i=0;i < iWeightings.length;i++)
				iWeightingTotal+=iWeightings[i];
		}
		
		/**Called every time a new string is returned in the system.out stream.
		 * Come from a different thread!
		 * @param aOut string sent on the output stream*/
		protected void stdout(String aOut) {
			String compare=aOut.toLowerCase();
			System.out.println("Debug: cout: "+aOut);
			if(iComplete)
				System.out.println("Debug: cout text received after the process has exited");
			else if(compare.startsWith("converting")) {
				iStage++;
				// Further "converting" lines beyond the last weighting are ignored, which keeps
				// the index in range.
				if(iStage<=iWeightings.length) {
					iWeighting+=iWeightings[iStage-1];
					// This guards the division when the stages so far weigh zero, such as with no
					// rtf files.
					if(iWeighting>0)
						iEstimatedTimeLeft=(int)((float)(iWeightingTotal-iWeighting)*((float)iTime/(float)(iWeighting)));
					System.out.println("Debug: PROGRESS: Stage "+iStage+", Weighting "+iWeighting+", Total "+iWeightingTotal+", Time "+iTime+", Estimated time "+iEstimatedTimeLeft);
				}
			}
			// Once stderr has recorded an error, stdout lines no longer replace it, so errored()
			// reports that error.
			if(aOut.length()>0 && !iCErrored)
				iLastLine=aOut;
		}

		/**Called every time a new string is returned in the error stream.
		 * Come from a different thread!
		 * @param aErr error sent on the error stream*/
		protected void stderr(String aErr) {
			String compare=aErr.toLowerCase();
			System.out.println("Debug: cerr: "+aErr);
			if(iComplete)
				System.out.println("Debug: cerr text received after the process has exited");
			// "critical error" lines are blanked, so they neither replace the last line nor set
			// the error flag.
			if(compare.startsWith("critical error")) 
				aErr="";
			if(aErr.length()!=0) {
				iLastLine=aErr;
				iCErrored=true;
			}
		}
		
		/**Called if the process monitor detected an unclean exit
		 * @param aExitValue int*/
		protected void errored(int aExitValue)
			{
			String aMessage=iLastLine;
			if(iLastLine.length()==0)
				aMessage="Sorry, unknown cause";
			iListen.aborted(new ProgressEvent(this,(int)iProgress,aMessage));
			}
		
		/**Called if the process monitor detected a clean exit*/
		protected void complete() {
			//print final stage
			System.out.println("Debug: PROGRESS: Stage FINAL"+", Time "+iTime+", Estimated time "+iEstimatedTimeLeft);
			// Completion always reports 100%, whatever the tick estimate had reached.
			iListen.complete(new ProgressEvent(this,100,""));
		}

		/**Called if the process monitor detected an IOException
		 * @param aEx IOException*/
		protected void IOException(IOException aEx) {
			iListen.aborted(new ProgressEvent(this,(int)iProgress,aEx.getMessage()));
		}
		
		protected void ticker() {
			iTime++;
			iEstimatedTimeLeft--;
			//move the progress a share of the remaining percentage while estimated time remains
			if(iEstimatedTimeLeft>0) {
				if(iProgress<=100) {
					// Each tick closes 1/n of the remaining gap, with n the ticks left. For
					// example, at 50% with 10 left, progress moves to 55%. Progress stops moving
					// once the estimate reaches zero.
					float smallPercentage=(100.0f-iProgress)/iEstimatedTimeLeft;
					iProgress+=smallPercentage;	
				}
			}
			iListen.progress(new ProgressEvent(this,(int)iProgress,""));
		}
	}
	
	/**Aborts the currently running build*/
	public void abort() {
		// Calling this before build() does nothing.
		if(iThread!=null)
			iThread.cancel();
	}
}
