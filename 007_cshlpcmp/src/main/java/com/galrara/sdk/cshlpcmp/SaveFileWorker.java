package com.galrara.sdk.cshlpcmp;

import com.galrara.sdk.util.swingworker.SwingWorker;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
Saves the currently open project file.

@param aListen The action to perform after the file has been saved
*/
class SaveFileWorker extends SwingWorker
	{

	boolean saved;
	/**
	 * Package-visible so SaveAsFallbackListener can run it when a save-as that was started
	 * from here completes.
	 */
	final ActionListener listen;
	private final CGUIFrontEnd frontEnd;

	SaveFileWorker(CGUIFrontEnd frontEnd, ActionListener aListen)
		{
		this.frontEnd = frontEnd;
		listen = aListen;
		saved = false;
		}

	public Object construct()
		{
		try
			{
			frontEnd.iEngine.saveFile();
			saved = true;
			}
		catch (InternalError e)
			{
			frontEnd.giveError("Sorry! There was an error while saving the project file - cause unknown. It has not been saved");
			return null;
			}
		catch (FileSaveAsException e)
			{
			// The project has no filename yet, so fall back to save-as. saved is still false at
			// this point, so the finally block does not call listen on this path.
			frontEnd.SaveFileAs(new SaveAsFallbackListener(this));
			return null;
			}
		catch (FileNotFoundException e)
			{
			frontEnd.giveError("You can't save a file until you have created or loaded one in");
			return null;
			}
		catch (IOException e)
			{
			frontEnd.giveError(
				e.getMessage() + ". The project has not been saved. Check the file is not read-only, and does not have the same name as a directory.");
			return null;
			}
		finally
			{
			// Runs on every path, including the early returns, so the GUI, cursor and status are
			// always reset; listen fires only after a successful save.
			frontEnd.populateGUI();

			frontEnd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			frontEnd.iState = "Ready";
			frontEnd.showStatus(null);
			frontEnd.showEnable(true);

			if (saved && listen != null)
				{
				listen.actionPerformed(new ActionEvent(this, 0, null));
				}
			}
		return null;
		}

	}
