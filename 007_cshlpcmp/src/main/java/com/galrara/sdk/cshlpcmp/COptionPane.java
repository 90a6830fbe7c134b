package com.galrara.sdk.cshlpcmp;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * JOptionPane variant whose static helpers move keyboard focus to a chosen button once the dialog
 * has opened.
 */
public class COptionPane extends JOptionPane 
{
	/**
	 * Default class constructor
	 */
	public COptionPane()
	{
		super();
	}

	/**
	 * Class constructor specifying the message
	 * @param message Message to show
	 */
	public COptionPane( Object message)
	{
		super(message);
	}
	
	/**
	 * Class constructor specifying the message and its type
	 * @param message Message to show
	 * @param messageType The type of the message: JOptionPane.ERROR_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE, JOptionPane.QUESTION_MESSAGE, or JOptionPane.PLAIN_MESSAGE
	 */
	public COptionPane( Object message, int messageType)
	{
		super(	message, messageType);
	}
	
	/**
	 * Class constructor specifying the message, message type and what option buttons should appear at the bottom of the dialog
	 * @param message Message to show
	 * @param messageType The type of the message: JOptionPane.ERROR_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE, JOptionPane.QUESTION_MESSAGE, or JOptionPane.PLAIN_MESSAGE
	 * @param optionType The options to display in the pane: JOptionPane.DEFAULT_OPTION, JOptionPane.YES_NO_OPTION, JOptionPane.YES_NO_CANCEL_OPTION, or JOptionPane.OK_CANCEL_OPTION
	 */
	public COptionPane(Object message, int messageType, int optionType)
	{
		super(	message, messageType, optionType);
	}
	
	/**
	 * Class constructor specifying the message, message type, the options buttons and the icon to display
	 * @param message Message to show
	 * @param messageType The type of the message: JOptionPane.ERROR_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE, JOptionPane.QUESTION_MESSAGE, or JOptionPane.PLAIN_MESSAGE
	 * @param optionType The options to display in the pane: JOptionPane.DEFAULT_OPTION, JOptionPane.YES_NO_OPTION, JOptionPane.YES_NO_CANCEL_OPTION, or JOptionPane.OK_CANCEL_OPTION
	 * @param icon The icon to display in the dialog
	 */
	public COptionPane(Object message, int messageType, int optionType, Icon icon)
	{
		super(	message, messageType, optionType, icon);
	}
	
	/**
	 * Class constructor specifying the message, message type, the options buttons, the icon and the titles of the buttons
	 * @param message Message to show
	 * @param messageType The type of the message: JOptionPane.ERROR_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE, JOptionPane.QUESTION_MESSAGE, or JOptionPane.PLAIN_MESSAGE
	 * @param optionType The options to display in the pane: JOptionPane.DEFAULT_OPTION, JOptionPane.YES_NO_OPTION, JOptionPane.YES_NO_CANCEL_OPTION, or JOptionPane.OK_CANCEL_OPTION
	 * @param icon The icon to display in the dialog
	 * @param options The titles of the buttons to hold or null
	 */
	public COptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options)
	{
		super(	message, messageType, optionType, icon, options);
	}
	
	/**
	 * Class constructor specifying the message, message type, the options buttons, the icon, the titles of the buttons and the default option of the buttons
	 * @param message Message to show
	 * @param messageType The type of the message: JOptionPane.ERROR_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE, JOptionPane.QUESTION_MESSAGE, or JOptionPane.PLAIN_MESSAGE
	 * @param optionType The options to display in the pane: JOptionPane.DEFAULT_OPTION, JOptionPane.YES_NO_OPTION, JOptionPane.YES_NO_CANCEL_OPTION, or JOptionPane.OK_CANCEL_OPTION
	 * @param icon The icon to display in the dialog
	 * @param options The titles of the buttons to hold or null
	 * @param initialValue The default value to use for the input
	 */
	public COptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options, Object initialValue)
	{
		super(	message, messageType, optionType, icon, options, initialValue);
	}
	
	
	/**
	 * Brings up a confirmation dialog with the focus on the "No" button.
	 * @param parentComponent Determines the Frame in which the dialog is displayed; if null, or if the parentComponent has no Frame, a default Frame is used
	 * @param message The Object to display
	 * @param title The title string for the dialog
	 * @param messageType The type of the message: JOptionPane.ERROR_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE, JOptionPane.QUESTION_MESSAGE, or JOptionPane.PLAIN_MESSAGE
	 * @param optionType The options to display in the pane: JOptionPane.DEFAULT_OPTION, JOptionPane.YES_NO_OPTION, JOptionPane.YES_NO_CANCEL_OPTION, or JOptionPane.OK_CANCEL_OPTION
	 * @return 0 if the first option was chosen, otherwise 1
	 */
	static public int showConfirmDialog( Component parentComponent, Object message, String title, int messageType, int optionType)
	{
		final COptionPane pane = new COptionPane(message, messageType, optionType);
		JDialog dialog = pane.createDialog(	parentComponent, title);
		dialog.addWindowListener(new WindowListener() 
		{	
			public void windowOpened(WindowEvent e) 
			{
				// Focus is requested only after the window opens, because it can only move to a
				// component that is showing. Only a button whose text is exactly "No" is focused;
				// if none matches, focus stays where the pane puts it.
				focusOnJButton( pane, "No");
			}
			
			public void windowIconified(WindowEvent e) {}
			public void windowDeiconified(WindowEvent e) {}
			public void windowDeactivated(WindowEvent e) {}
			public void windowClosing(WindowEvent e) {}
			public void windowClosed(WindowEvent e) {}
			public void windowActivated(WindowEvent e) {}
		});
		// The dialog is modal, so this call blocks until the user answers or closes it.
		dialog.setVisible(true);
		dialog.dispose();
		// Only a value of 0 (YES_OPTION or OK_OPTION) returns 0. Every other outcome returns 1,
		// including No, Cancel, or closing the window (null value). For example, Cancel in a
		// YES_NO_CANCEL dialog returns 1.
		if(new Integer(0).equals(pane.getValue()))
		{
			return 0;
		}
		return 1;
	}
	
	/**
	 * Brings up a dialog with a specified icon, where the initial choice is determined by aDefaultOption and the choices are given by the options array.
     * @param parentComponent Determines the Frame in which the dialog is displayed; if null, or if the parentComponent has no Frame, a default Frame is used
     * @param message The Object to display
     * @param title The title string for the dialog
     * @param messageType An int designating the desired message type: ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE, QUESTION_MESSAGE, or PLAIN_MESSAGE
     * @param optionType An int designating the options available on the dialog: YES_NO_OPTION, YES_NO_CANCEL_OPTION, or OK_CANCEL_OPTION
     * @param icon The icon to display in the dialog
     * @param options An array of strings indicating the possible choices the user can make
     * @param aDefaultOption The option that is selected initially and gets the focus
     * @return The index of the chosen option in the options array, or -1 if no option was chosen
	 */
    static public int showOptionDialog( Component parentComponent, Object message, String title, int messageType, int optionType, Icon icon, String[] options, final String aDefaultOption)
    {
    	// aDefaultOption is both the initial value and the text of the button to focus, so it
    	// should equal one of the entries in options.
    	final COptionPane pane = new COptionPane(message, messageType, optionType, icon, options, aDefaultOption);
		JDialog dialog = pane.createDialog(parentComponent, title);
		dialog.addWindowListener(new WindowListener() 
		{	
			public void windowOpened(WindowEvent e) 
			{
				// The button is matched by its text, so aDefaultOption must equal the label
				// exactly.
				focusOnJButton( pane, aDefaultOption);
			}
			
			public void windowIconified(WindowEvent e) {}
			public void windowDeiconified(WindowEvent e) {}
			public void windowDeactivated(WindowEvent e) {}
			public void windowClosing(WindowEvent e) {}
			public void windowClosed(WindowEvent e) {}
			public void windowActivated(WindowEvent e) {}
		});
		dialog.setVisible(true);
		dialog.dispose();
		Object o = pane.getValue();
		// A null value means the window was closed without a choice.
		if(o == null)
		{
			return -1;
		}
		/** search for the value in the option */
		for (int i=0; i<options.length; i++)
		{
		    // A value that matches no entry in options also gives -1. options must be non-null
		    // here.
		    if (o.equals(options[i]))
		    {
		    	return i;
		    }
		}
		return -1;    	
    }

	/**
	 * Recursively searches the JFrame JDialog or Container containing it for a button by text value it has and focuses on it
	 * @param aCont Instance of JDialog, JFrame or Container
	 * @param aButtonTitle Title of the Button that needs to get focus
	 */
	private static void focusOnJButton( Container aCont, String aButtonTitle)
	{
		for ( int i = 0; i < aCont.getComponentCount(); i++)
		{
			Component comp= aCont.getComponent( i);
			// This is equivalent to Container.class.isInstance(comp). Every JComponent, JButton
			// included, is a Container, so the search descends into buttons as well as panels.
			if (new Container().getClass().isInstance(comp))
			{
				focusOnJButton( (Container)comp, aButtonTitle);		
			}
			// Every matching button gets a focus request, not just the first one. When several
			// share the title, the last request made is the one that applies.
			if ( new JButton().getClass().isInstance(comp) && ( ((JButton)comp).getText().equals( aButtonTitle)))
	        {
				((JButton)comp).requestFocus();
	        }
		}
	}
}
