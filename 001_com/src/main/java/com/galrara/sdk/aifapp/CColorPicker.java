/*
 * Builds a colour chooser that holds only the swatch, RGB and HSB panels its three flags select,
 * with an empty panel in place of the usual preview.
 */
package com.galrara.sdk.aifapp;

import java.util.Vector;

import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.colorchooser.AbstractColorChooserPanel;

public class CColorPicker extends JColorChooser
{
	/**
	 * Holds the selected panels in the order getChooserPanels returned them.
	 */
	private Vector newPanels = new Vector();

	public CColorPicker(boolean aSwatch, boolean aRGB, boolean aHSB)
	{
		AbstractColorChooserPanel [] panels = getChooserPanels();
		
		for(int i=0 ;i<panels.length ;i++)
		{
			// Panels are recognised by class-name text in toString; a flag whose panel is not
			// found adds nothing, and all flags false leave no panels.
			if (panels [i].toString().indexOf("DefaultSwatchChooserPanel") != -1)
				if (aSwatch == true)
					newPanels.add(panels [i]);

			if (panels [i].toString().indexOf("DefaultRGBChooserPanel") != -1)
				if (aRGB == true)
					newPanels.add(panels [i]);

			if (panels [i].toString().indexOf("DefaultHSBChooserPanel") != -1)
				if (aHSB == true)
					newPanels.add(panels [i]);
		}
		
		newPanels.toArray();
		
		AbstractColorChooserPanel[] panelArray = new AbstractColorChooserPanel [newPanels.size()];
		for(int i=0; i<panelArray.length; i++)
			panelArray [i] = (AbstractColorChooserPanel)newPanels.elementAt(i);
		
		setChooserPanels(panelArray);
		// An empty JPanel as the preview hides the colour preview area.
		setPreviewPanel(new JPanel());
	}	

	public static void main(String[] args) 
	{
		JFrame frame = new JFrame();
		CColorPicker chooser = new CColorPicker(true,true,true);
		frame.getContentPane().add(chooser);

		frame.setSize(400,400);
		frame.setVisible(true);		
	}
}
