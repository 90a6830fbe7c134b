package com.galrara.sdk.cshlpcmp;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.UIManager;

/**<p>Main class to run CSHlpCmp tool.</p>
*<p>This class doesn't actually do a lot but starts up the main GUI</p>*/
public class CCSHlpCmp 
{
	/**false = use preferred size of subcomponents<br><br>
	*true = size to fit preferred size of subcomponents*/
	boolean packFrame = false;

	/**Constructor*/
	public CCSHlpCmp(String aFilename)
		{
		//display the splash screen while we load the system
		CSplash s=new CSplash();
		s.pack();
		//Centre the splash screen
		Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		Dimension labelSize=s.getSize();
		// The size is clamped to the screen so that centring never gives negative coordinates.
		if(labelSize.height>screenSize.height)
			labelSize.height=screenSize.height;
		if(labelSize.width>screenSize.width)
			labelSize.width=screenSize.width;
		s.setLocation((screenSize.width-labelSize.width)/2,(screenSize.height-labelSize.height)/2);
		s.setVisible(true);

		//map the "Summertime" property onto a user.timezone value
		String aSType="Summertime";
		// Only these three values change user.timezone; any other value, or no property, leaves it
		// as it is.
		String aSummer=System.getProperty(aSType);
		if(aSummer != null)
			{
			if(aSummer.equals("GMT Daylight Time"))
				System.setProperty("user.timezone","Europe/London");
			else if(aSummer.equals("GMT Standard Time"))
				System.setProperty("user.timezone","GMT");
			else if(aSummer.equals("Greenwich Standard Time"))
				System.setProperty("user.timezone","GMT");
			}

		//run the program
		CGUIFrontEnd frame = new CGUIFrontEnd(s.getActionListener(),aFilename);
		// packFrame is always false here, so the frame keeps its own size and is only validated.
		if(packFrame)
			frame.pack();
		else
			frame.validate();
		//Centre the main frame
		Dimension frameSize=frame.getSize();
		if(frameSize.height>screenSize.height)
			frameSize.height=screenSize.height;
		if(frameSize.width>screenSize.width)
			frameSize.width=screenSize.width;
		frame.setLocation((screenSize.width-frameSize.width)/2,(screenSize.height-frameSize.height)/2);
		frame.setVisible(true);
		}

	/**Main method*/
	public static void main(String[] args)
		{
		//use the look and feel of the operating system platform
		try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
			catch(Exception e) { }	//don't bother reporting this, we run regardless
		// With no argument the front end gets a null filename.
		if(args.length==0)
			new CCSHlpCmp(null);
		else
			new CCSHlpCmp(args[0]);
		}
}
