/*
 * Edits one locale's file name inside a table cell, as a text field with a "..." button beside it.
 * When the table starts editing a row, setupModelForEditor stores that row's locale in iKey, an
 * object shared with the Selector button, so typing and browsing both address the same entry of
 * the CLDString list. Stopping an edit writes the text into the list, and cancelling reloads the
 * text from the list; either step runs before the registered cell editor listeners are told. Any
 * change to the list, including one made by the button, comes back through ModelChangeO and
 * refreshes the text field.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.component.mnemonicfix.CBugFixJTextField;
import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.COLocale;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CSafeList;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.ui.CFileSelector;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.util.langconfig.CLocale;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class CFileNameTCE extends JPanel implements TableCellEditor
	{
	private CWindow iWindow;
	private JTextField iTextField;
	/**
	 * Starts empty and is filled for each row by setupModelForEditor. The same instance is handed
	 * to the Selector, so both read the row currently being edited.
	 */
	private COLocale iKey = new COLocale(null);
	private CLDString iList;

	private CFileName iDefaultDir;

	/**
	 * Held in a field because the list keeps only a weak reference to it. An observer held nowhere
	 * else could be collected, and the text field would stop following the list.
	 */
	private ModelChangeO iModelChangeO = new ModelChangeO();

	private CSafeList iListeners = new CSafeList();

	private Selector iButton;

	public
		CFileNameTCE(CLDString aList, CWindow aWindow, CFileName aDefaultDir)
		{
		setLayout(new BorderLayout());

		iWindow = aWindow;
		iDefaultDir = aDefaultDir;

		// add a JTextField, for inline editing
		iTextField = CBugFixJTextField.getInstance();
		add(iTextField, BorderLayout.CENTER);

		iButton = new Selector(this, iKey, aList, iWindow, aDefaultDir);
		add(iButton, BorderLayout.EAST);

		iList = aList;
		iList.addWeakObserver(iModelChangeO);
		}

	public void
		addCellEditorListener(CellEditorListener aListener)
		{
		iListeners.add(aListener);
		}

	public void
		cancelCellEditing()
		{
		notifyEditingCanceled();
		}

	public Object
		getCellEditorValue()
		{
		return iTextField.getText();
		}

	public Component
		getTableCellEditorComponent(
			JTable aTable,
			Object aValue,
			boolean aSelected,
			int aRow,
			int aColumn
			)
		{
		// With a null value the text field keeps whatever the last edit left in it.
		if (aValue != null)
			{
			String value = aValue.toString();
			iTextField.setText(value);

			// A selected cell gets all its text selected, so typing replaces it. Otherwise the
			// caret goes to the end, for example after 12 characters for a 12-character name.
			if (aSelected)
				{
				iTextField.selectAll();
				}
			else
				{
				iTextField.setCaretPosition(value.length());
				}
			}

		// Must run for every edit, so that stopCellEditing and the button write under this row's
		// locale rather than the previous one.
		setupModelForEditor(aTable, aRow);
		return this;
		}

	public JTextField
		getTextField()
		{
		return iTextField;
		}

	public boolean
		isCellEditable(EventObject aEvent)
		{
		// Only mouse events start an edit, so keystrokes on a focused cell do not open the editor.
		if (aEvent instanceof MouseEvent)
			{
			// should test for double click?
			return true;
			}

		return false;
		}

	private void
		modelChanged()
		{
		updateWidget();
		}

	private void
		notifyEditingCanceled()
		{
		// Reloading first discards the typed text, so listeners that read getCellEditorValue see
		// the stored value again.
		updateWidget();

		ChangeEvent event = new ChangeEvent(this);
		for (Iterator i = iListeners.iterator(); i.hasNext();)
			{
			CellEditorListener listener = (CellEditorListener)i.next();
			listener.editingCanceled(event);
			}
		}

	private void
		notifyEditingStopped()
		{
		// The list is updated before listeners are told, so when the table then reads
		// getCellEditorValue the list already holds the same text.
		updateModel();

		ChangeEvent event = new ChangeEvent(this);
		for (Iterator i = iListeners.iterator(); i.hasNext();)
			{
			CellEditorListener listener = (CellEditorListener)i.next();
			listener.editingStopped(event);
			}
		}

	public void
		removeCellEditorListener(CellEditorListener aListener)
		{
		iListeners.remove(aListener);
		}

	private void
		setupModelForEditor(JTable aTable, int aRow)
		{
		// The table must use a CLDStringTableModel; any other model makes this cast throw.
		CLDStringTableModel model = (CLDStringTableModel)aTable.getModel();
		CLocale key = model.getLocale(aRow);

		iKey.set(key);
		}

	public boolean
		shouldSelectCell(EventObject aEvent)
		{
		return true;
		}

	public boolean
		stopCellEditing()
		{
		notifyEditingStopped();
		// Always returns true, so the table never keeps the editor open after a stop request.
		return true;
		}

	protected void
		updateModel()
		{
		CLocale locale = iKey.get();
		// With no row set up yet there is no locale to store under, so the typed text is dropped.
		if (locale == null)
			{
			return;
			}

		String value = iTextField.getText();
		iList.set(locale, value);
		}

	private void
		updateWidget()
		{
		CLocale locale = iKey.get();
		// No locale means no entry to show, so the field is cleared.
		String value = locale == null ? "" : iList.get(locale);
		iTextField.setText(value);
		}

	private class
		ModelChangeO
		implements MObserver
		{
		ModelChangeO()
			{
			}

		public void
			observableChanged(CObservable aObservable, Object aArgument)
			{
			modelChanged();
			}
		} // class ModelChangeO

	static class
		Selector
		extends JPanel
		{
		private final CFileNameTCE editor;
		private JButton iButton;
		private COLocale iKey;
		private CLDString iList;
		
		private CWindow iWindow;
		private CFileName iDefaultDir;

		public
			Selector(
				CFileNameTCE aEditor,
				COLocale aKey,
				CLDString aList,
				CWindow aWindow,
				CFileName aDefaultDir
				)
			{
			super(new BorderLayout());
			editor = aEditor;
			iWindow = aWindow;
			iKey = aKey;
			iList = aList;
			iDefaultDir = aDefaultDir;

			iButton = new JButton("...");
			iButton.addActionListener(
				new AbstractAction()
					{
					public void
						actionPerformed(ActionEvent aEvent)
						{
						edit();
						}
					}
				);
			add(iButton, BorderLayout.CENTER);
			}


		/**
		 * Opens the file selector for the current row's locale. If a file is chosen, it stores the
		 * file's absolute path in the list, and the list's observer then refreshes the editor's
		 * text field.
		 */
		final void
			edit()
			{
			CLocale locale = iKey.get();
			if (locale == null)
				{
				return;
				}

			File selection = null;
			File dir = null;

			// The stored name becomes the initial selection only if it names an existing regular
			// file. An empty, missing or directory name falls back to a starting directory
			// instead, so exactly one of selection and dir is non-null.
			String current = iList.get(locale);
			if (!current.equals(""))
				{
				selection = new File(current);
				if (!selection.exists() || !selection.isFile())
					{
					selection = null;
					}
				}

			if (selection == null)
				{
				dir = getInitialDir();
				}

			File file =
				new CFileSelector(iWindow, true, true, false, selection, dir)
					.ask();

			// Nothing is stored when the selector returns no file.
			if (file == null)
				{
				return;
				}

			String f = file.getAbsolutePath();
			if (f == null)
				{
				return;
				}

			iList.set(locale, f);
			}

		private File
			getInitialDir()
			{
			// The default directory is used when it is valid; otherwise browsing starts at a fixed
			// drive root.
			if (iDefaultDir.isValid())
				{
				return new File(iDefaultDir.get());
				}
			return new File("C:\\");
			}
		} // class Selector
	}
