package com.galrara.sdk.sisar.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Message dialogs of the application. */
public class CDialog
	{
	/** Tells of an error after which the application cannot go on. */
	public static void showFatal(Component aParent, String aMessage)
		{
		JOptionPane.showMessageDialog(aParent, aMessage, "Fatal error",
				JOptionPane.ERROR_MESSAGE);
		}

	public static void showError(Component aParent, String aMessage)
		{
		JOptionPane.showMessageDialog(aParent, aMessage, "Error",
				JOptionPane.ERROR_MESSAGE);
		}

	/** Asks a yes/no question; true if Yes was chosen. */
	public static boolean askIfYes(Component aParent, String aQuestion)
		{
		return JOptionPane.showConfirmDialog(aParent, aQuestion, "Question",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
		}
	}
