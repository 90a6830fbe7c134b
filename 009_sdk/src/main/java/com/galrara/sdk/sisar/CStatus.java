package com.galrara.sdk.sisar;

import com.galrara.sdk.sisar.ui.CGUIFrontEnd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Keeps a permanent message, and temporary ones replace it on screen until the timer restores it.
 */
class CStatus implements ActionListener
	{

	// data
	private CGUIFrontEnd iWindow;

	// data protected by synchronization

	/** message as currently set in the status window */
	private String iVisibleMessage = "";
	/** message to be set in the window when the temp message times out */
	private String iMessage = "";

	/**
	 * 4000 ms.
	 */
	private static final int TEMP_DURATION = 4 * 1000; // ms

	private Timer iTimer = null;


	// methods

	/** create a status manager */
	public CStatus(CGUIFrontEnd window)
		{
		iWindow = window;
		}

	/** temp status message timed out */
	public void actionPerformed(ActionEvent e)
		{
		// The Swing timer fires on the event dispatch thread. It repeats every 4000 ms, but later
		// ticks redraw nothing because the message is unchanged.
		drawMessage(getMessage());
		}

	/** draw a message in the status; if the same message is already showing
		do not draw it */
	private synchronized void drawMessage(String message)
		{
		// message must not be null.
		if (message.equals(iVisibleMessage))
			{
			return;
			}
		iWindow.setStatusMessage(message);
		iVisibleMessage = message;
		}

	/** get the currently valid perm message */
	private synchronized String getMessage()
		{
		return iMessage;
		}

	/** set a status message */
	public synchronized void setMessage(String aMessage)
		{
		iMessage = aMessage;
		drawMessage(aMessage);
		}

	/** set a temp status message that will last TEMP_DURATION ms */
	public void setTempMessage(String message)
		{
		// iMessage is left alone, so the timeout restores the last permanent message.
		drawMessage(message);
		setTimer();
		}

	/** set a timer that will last TEMP_DURATION ms or longer if has already
		been started */
	private synchronized void setTimer()
		{
		if (iTimer == null)
			{
			iTimer = new Timer(TEMP_DURATION, this);
			// the timer calls actionPerformed() when TEMP_DURATION has elapsed
			iTimer.start();
			} else
			{
			// Restarting gives each new temporary message the full 4 seconds from its own call.
			iTimer.restart();
			}
		}

	}
