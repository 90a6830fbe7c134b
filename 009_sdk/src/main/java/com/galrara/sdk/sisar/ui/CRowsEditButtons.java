/*
 * A vertical column of five equally sized buttons for editing table rows. Each click becomes a
 * code for the single listener set with setListener: 1 insert before, 2 insert after, 3 delete, 4
 * move up, 5 move down. With no listener set, clicks do nothing. The setXxxEnabled methods switch
 * single buttons on or off.
 */
package com.galrara.sdk.sisar.ui;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class CRowsEditButtons extends JPanel implements MButtonListener
	{
	// CONSTRUCTION/DESTRUCTION
	public CRowsEditButtons()
		{
		// Five rows and one column, so every button gets the same size.
		super(new GridLayout(5, 1));

		iInsertButton = new JButton("Insert before");
		Font rowsEditButtonFont = new Font("Dialog", Font.PLAIN, 10);
		iInsertButton.setFont(rowsEditButtonFont);
		iAppendButton = new JButton("Insert after");
		iAppendButton.setFont(rowsEditButtonFont);
		iDeleteButton = new JButton("Delete");
		iDeleteButton.setFont(rowsEditButtonFont);
		iMoveUpButton = new JButton("Move up");
		iMoveUpButton.setFont(rowsEditButtonFont);
		iMoveDownButton = new JButton("Move down");
		iMoveDownButton.setFont(rowsEditButtonFont);

		// setMnemonic(char) upper-cases the letter; each is underlined where it appears in its
		// label, such as 'l' in Delete.
		iInsertButton.setMnemonic('b');
		iAppendButton.setMnemonic('a');
		iDeleteButton.setMnemonic('l');
		iMoveUpButton.setMnemonic('u');
		iMoveDownButton.setMnemonic('m');

		add(iInsertButton);
		add(iAppendButton);
		add(iDeleteButton);
		add(iMoveUpButton);
		add(iMoveDownButton);

		// The actions are only added as listeners, not installed with setAction, so their enabled
		// flag does not affect the buttons; use the setXxxEnabled methods instead.
		Action action =
			new AbstractAction()
				{
				public void actionPerformed(ActionEvent aEvent) { insertPressed(); }
				};

		action.setEnabled(true);
		iInsertButton.addActionListener(action);

		action =
			new AbstractAction()
				{
				public void actionPerformed(ActionEvent aEvent) { appendPressed(); }
				};

		action.setEnabled(true);
		iAppendButton.addActionListener(action);

		action =
			new AbstractAction()
				{
				public void actionPerformed(ActionEvent aEvent) { deletePressed(); }
				};

		action.setEnabled(true);
		iDeleteButton.addActionListener(action);

		action =
			new AbstractAction()
				{
				public void actionPerformed(ActionEvent aEvent) { moveUpPressed(); }
				};

		action.setEnabled(true);
		iMoveUpButton.addActionListener(action);

		action =
			new AbstractAction()
				{
				public void actionPerformed(ActionEvent aEvent) { moveDownPressed(); }
				};

		action.setEnabled(true);
		iMoveDownButton.addActionListener(action);
		}

	// SELF
	final void appendPressed()
		{
		if (iButtonListener != null)
			iButtonListener.buttonPressed(2);
		}

	/**
	 * The panel's own MButtonListener method is empty, so passing this panel to setListener would
	 * make every click do nothing.
	 */
	public void buttonPressed(int aButton)
		{
		}

	final void deletePressed()
		{
		if (iButtonListener != null)
			iButtonListener.buttonPressed(3);
		}

	final void insertPressed()
		{
		if (iButtonListener != null)
			iButtonListener.buttonPressed(1);
		}

	final void moveDownPressed()
		{
		if (iButtonListener != null)
			iButtonListener.buttonPressed(5);
		}

	final void moveUpPressed()
		{
		if (iButtonListener != null)
			iButtonListener.buttonPressed(4);
		}

	public void setAppendEnabled(boolean aEnabled)
		{
		iAppendButton.setEnabled(aEnabled);
		}

	public void setDeleteEnabled(boolean aEnabled)
		{
		iDeleteButton.setEnabled(aEnabled);
		}

	public void setInsertEnabled(boolean aEnabled)
		{
		iInsertButton.setEnabled(aEnabled);
		}

	/**
	 * Replaces any earlier listener; null stops forwarding.
	 */
	public void setListener(MButtonListener aListener)
		{
		iButtonListener = aListener;
		}

	public void setMoveDownEnabled(boolean aEnabled)
		{
		iMoveDownButton.setEnabled(aEnabled);
		}

	public void setMoveUpEnabled(boolean aEnabled)
		{
		iMoveUpButton.setEnabled(aEnabled);
		}

	// DATA
	private JButton iInsertButton;
	private JButton iAppendButton;
	private JButton iDeleteButton;
	private JButton iMoveUpButton;
	private JButton iMoveDownButton;

	/**
	 * Null until setListener is called.
	 */
	private MButtonListener iButtonListener = null;
	}
