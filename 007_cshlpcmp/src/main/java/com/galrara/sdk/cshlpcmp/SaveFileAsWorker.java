/*
 * Saves the open project under a new name through the engine inside a SwingWorker, reporting each
 * kind of failure through giveError. The finally block always restores the default cursor, the
 * Ready status and the enabled controls, and runs the follow-up listener only when the save
 * returned normally.
 */
package com.galrara.sdk.cshlpcmp;

import com.galrara.sdk.util.swingworker.SwingWorker;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
Saves the currently open file as a new filename.

@param aFilename The new filename to save to
@param aListen The action to perform after the file has been saved
*/
class SaveFileAsWorker extends SwingWorker
{

private final String filename;
private final ActionListener aListen;
private final CGUIFrontEnd frontEnd;

SaveFileAsWorker(CGUIFrontEnd frontEnd, String aFilename, ActionListener anActionListener)
    {
    this.frontEnd = frontEnd;
    filename = aFilename;
    aListen = anActionListener;
    }

public Object construct()
    {
    // This stays false on every error path, so the finally block then skips the listener.
    boolean saved = false;

    try
        {
        frontEnd.iEngine.saveFileAs(filename);
        saved = true;
        }
    catch (InternalError e)
        {
        frontEnd.giveError("Sorry! There was an error while saving the project - cause unknown. It has not been saved");
        return null;
        }
    catch (FileNotFoundException e)
        {
        frontEnd.giveError("You can't save a file until you have created or loaded one in");
        return null;
        }
    catch (IOException e)
        {
        // Concatenating with the empty string turns a null message into the text null.
        frontEnd.giveError("" + e.getMessage() + ". The project has not been saved. Check the file is not read-only, and does not have the same name as a directory.");
        return null;
        }
    finally
        {
        // The finally block runs even after the early returns above, so the interface is reset on
        // every path.
        frontEnd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        frontEnd.iState = "Ready";
        frontEnd.showStatus(null);
        frontEnd.showEnable(true);

        if (saved && aListen != null)
            {
            aListen.actionPerformed(new ActionEvent(this, 0, null));
            }
        }
    return null;
    }
}
