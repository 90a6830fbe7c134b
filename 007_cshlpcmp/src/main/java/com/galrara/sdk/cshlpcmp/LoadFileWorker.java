/*
 * Loads a project file on a worker thread, then brings the GUI into line with the outcome.
 * construct asks the engine to load the file and repopulate the GUI. Each failure type gets its
 * own message, and the file-state display is set by whether the engine still holds a project. The
 * finally block runs whether or not loading worked: it refreshes the RTF and graphics file lists
 * and switches to the tab of any set with missing files. It then re-enables the controls and
 * resets the cursor and status to Ready.
 */
package com.galrara.sdk.cshlpcmp;

import com.galrara.sdk.util.swingworker.SwingWorker;

import java.awt.Cursor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class LoadFileWorker extends SwingWorker { 
    private final String fileName;
    final CGUIFrontEnd frontEnd;
    // The graphics table that already has the cancel listener registered.
    private static Object listenedGfxTable;

    LoadFileWorker(CGUIFrontEnd frontEnd, String fileName) { 
        this.frontEnd = frontEnd;
        this.fileName = fileName;
    }

    public Object construct() { 
        try {
            // populateGUI and showFileState(true) run only if loadFile returns without throwing.
            frontEnd.iEngine.loadFile(fileName); 
            frontEnd.populateGUI();
            frontEnd.showFileState(true);
        } catch (FileUnsavedException e) { 
            //then the old project wasn't removed.
            frontEnd.showFileState((frontEnd.iEngine.getProjectFile()!=null));//its ok file was not loaded
            frontEnd.giveAssert("A program error has been detected in that operation ( Was unable to remove the old (unsaved) project )");
        } catch (InternalError e) {
            // InternalError is an Error rather than an Exception, so it needs its own catch;
            // without it, the error would leave construct after the finally block.
            frontEnd.showFileState(frontEnd.iEngine.getProjectFile()!=null);
            frontEnd.giveError("Error while loading the project file - perhaps the DOCTYPE DTD declaration is wrong or missing 'file:///' from the front?");
        } catch (FileFormatException e) {
            //file definately not correctly formatted
            frontEnd.showFileState(frontEnd.iEngine.getProjectFile()!=null);
            frontEnd.giveError("Unable to load the project file. It isn't correctly formatted ( "+e.getMessage()+" )"); 
        } catch (FileNotFoundException e) { 
            //the file is missing, e.g. deleted from under the GUI
            frontEnd.showFileState(frontEnd.iEngine.getProjectFile()!=null);
            // Only the bare file name is shown, so a path like dir/proj.xml appears as proj.xml.
            frontEnd.giveError("Sorry, the file '"+new File(fileName).getName()+"' could not be found. Try loading the file again, and selecting the file to load");
        } catch (IOException e) { 
            //file is not acceptable xml
            frontEnd.showFileState(frontEnd.iEngine.getProjectFile()!=null);
            // This catch covers IOExceptions other than FileNotFoundException; that subclass must
            // stay caught above this one.
            frontEnd.giveError("Unable to load the project file. It isn't acceptable XML");
            System.err.println("IOException : "+e.getMessage());
        } finally { 
            //get engine to refresh the file directories as needed.            
            frontEnd.TabPane.setSelectedComponent(frontEnd.ProjectPane);
            boolean rtfmissing=false;
            boolean gfxmissing=false;        
            // Each refresh is guarded against a null project or a null file set, either of which
            // can occur after a failed load.
            if ((frontEnd.iEngine.getProjectFile() != null) && (frontEnd.iEngine.getProjectFile().getRTFFiles() != null)){
                if (!frontEnd.iEngine.getProjectFile().getRTFFiles().refresh()){ 
                    rtfmissing=true;
                }
            }    
            if ((frontEnd.iEngine.getProjectFile() != null) && (frontEnd.iEngine.getProjectFile().getGraphicsFiles() != null)){
                frontEnd.iGfxTable.update();
                if (!frontEnd.iEngine.getProjectFile().getGraphicsFiles().refresh()){ 
                    gfxmissing=true;
                }
                // The static field records which table already has the cancel listener, so
                // repeated loads into the same table add only one listener.
                if (listenedGfxTable != frontEnd.iGfxTable) {
                    listenedGfxTable = frontEnd.iGfxTable;
                    frontEnd.iGfxTable.addHighlightListener(new MHighlightListener(){ 
                        public void highlightChanged(CHighlightEvent e){
                            // Only cancellation events re-run highlightGfx; other highlight event
                            // types are ignored.
                            if (e.getType() == CHighlightEvent.TEventType.KCancelled){ 
                                frontEnd.highlightGfx();
                            }
                        }
                    });
                }
            }
            frontEnd.showEnable(true);  
            if (rtfmissing ) { 
                frontEnd.TabPane.setSelectedComponent(frontEnd.RtfPane);
                frontEnd.fixRTFList();
            }
            if (gfxmissing ) { 
                frontEnd.TabPane.setSelectedComponent(frontEnd.GraphicsPane);
                frontEnd.highlightGfx();
                frontEnd.giveError("Some Graphics files specified in the project couldn't be found. Change the graphics directory or remove the files to fix them.");
            }    
            //restore cursor and status here so they are reset even when loading failed
            frontEnd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            frontEnd.iState="Ready";
            frontEnd.showStatus(null);
        }//finally      
        return null; 
    }//construct() 
}
