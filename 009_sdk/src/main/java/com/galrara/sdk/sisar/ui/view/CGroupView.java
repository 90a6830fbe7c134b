/*
 * Shows a group entry as a panel with a single label text field. main is a standalone harness: it
 * creates the engine from a fixed directory, switches to the native look and feel and opens two
 * windows, each editing its own new group entry.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.sismodel.CGroupSISEntry;
import com.galrara.sdk.sisar.ui.CSubWindow;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.MWindowObserver;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.io.File;

public class CGroupView
	extends CPanel
	{
	/**
	 * Gives a fixed 5-pixel margin on every side, returned by getInsets.
	 */
	private Insets iInsets = new Insets(5, 5, 5, 5);

	public
		CGroupView(CWindow aWindow, CGroupSISEntry aModel)
		{
		super(aWindow);

		addTextField("Label:", 'l', aModel.getLabel(), 0, true);
		}

	public Insets
		getInsets()
		{
		return iInsets;
		}

	public static void
		main(String[] aArgs)
			throws Exception
		{
		new CEngine(new File("C:/data/src/Sisar/etc"));

		CWindow.setNativeLookAndFeel();

		makeWindow();
		makeWindow();
		}

	private static void
		makeWindow()
		{
		CSubWindow window = new CSubWindow();
		Container contentPane = window.getContentPane();

		CGroupSISEntry model = new CGroupSISEntry();

		CGroupView view = new CGroupView(window, model);

		contentPane.add(view, BorderLayout.CENTER);

		WO wo = new WO();
		window.addWindowObserver(wo);

		window.setVisible(true);
		}

	private static class
		WO
		implements MWindowObserver
		{
		WO()
			{
			}

		public void
			windowEventObserved(int aId, Object aArgument)
			{
			switch (aId)
				{
				// window closing
				case EWindowClosed:
					// Closing either window ends the whole process, including the other window.
					System.exit(0);
					break;
				}
			}
		} // class WO
	}
