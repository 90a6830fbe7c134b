package com.galrara.sdk.aifapp;

import com.galrara.sdk.util.DFRDObject.CDFRDObject;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Starts the AIF Icon Designer for a DFRD: builds its frame, validated and centred on the screen.
 * The caller adds its close listener and shows the frame.
 */
public class CAIFIconDesigner
{
	private CGUIFrontEnd iFrame;

	/**
	 * Opens the designer with empty icons.
	 */
	public CAIFIconDesigner(CDFRDObject aDFRDObject, boolean aStandAlone, CCustomDefaultHelpBroker aBroker) throws Exception
	{
		iFrame = new CGUIFrontEnd(aDFRDObject, aStandAlone, aBroker);
		centreFrame();
	}

	/**
	 * Opens the designer with the icons of an .mbm or .lst file.
	 */
	public CAIFIconDesigner(CDFRDObject aDFRDObject, String aFileName, boolean aStandAlone, CCustomDefaultHelpBroker aBroker) throws Exception
	{
		iFrame = new CGUIFrontEnd(aDFRDObject, aFileName, aStandAlone, aBroker);
		centreFrame();
	}

	private void centreFrame()
	{
		iFrame.validate();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = iFrame.getSize();
		frameSize.height = Math.min(frameSize.height, screenSize.height);
		frameSize.width = Math.min(frameSize.width, screenSize.width);
		iFrame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	}

	public CGUIFrontEnd getCGUIFrontEnd()
	{
		return iFrame;
	}
}
