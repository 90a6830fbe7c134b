package com.galrara.sdk.aifapp;

import java.util.Vector;

import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.colorchooser.AbstractColorChooserPanel;

/**
 * Description: This class can be instantiated to pop up a color
 * chooser dialog with the preffered set of default panels.
 *
 */
public class CColorPicker extends JColorChooser
{

	/** Vector for storing set of selected default panels */
	private Vector newPanels = new Vector();

	/** Public constructor of <b>CColorPicker</b>
	 *  @param swatch When true Swatch Panel Should be included
	 *  @param rgb When true RGB Panel Should be included
	 *  @param hsb When true HSB Panel Should be included
	 */
	public CColorPicker(boolean swatch, boolean rgb, boolean hsb)
	{
		// These are the default panels JColorChooser installs. They are picked out by class name
		// as it appears in toString.
		AbstractColorChooserPanel leftover[] = getChooserPanels();

		//look at each default panel instance and compare it
		//with the three default record names
		for(int i=0; i< leftover.length; i++)
		{

			if( (leftover[i].toString().indexOf("DefaultSwatchChooserPanel")!=-1) && swatch)
			{
				newPanels.add(leftover[i]);
			}
			if( (leftover[i].toString().indexOf("DefaultRGBChooserPanel")!=-1) && rgb)
			{
				newPanels.add(leftover[i]);
			}
			if( (leftover[i].toString().indexOf("DefaultHSBChooserPanel")!=-1) && hsb)
			{
				newPanels.add(leftover[i]);
			}
		}

		//Convert vector of given panels to an array of panels
		newPanels.toArray();
		// Panel order follows the default panels, not the argument order. With all flags false the
		// array is empty.
		AbstractColorChooserPanel finalPanels[] = new AbstractColorChooserPanel[newPanels.size()];
		for(int j=0; j< finalPanels.length; j++)
		{
			finalPanels[j] = (AbstractColorChooserPanel)newPanels.elementAt(j);
		}
		this.setChooserPanels(finalPanels);  //sets the required panels
		// An empty panel replaces the preview area so none is shown.
		this.setPreviewPanel(new JPanel());		   //removes the preview Panel
	}

	/**
	 *  Method for testing <b>CColorPicker</b>
	 *  @param args[] as the standard Java calling arguments
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		CColorPicker colorPanel = new CColorPicker(true,true,true);
		frame.getContentPane().add(colorPanel);
		frame.setSize(400,400);
		frame.setVisible(true);
	}
}
