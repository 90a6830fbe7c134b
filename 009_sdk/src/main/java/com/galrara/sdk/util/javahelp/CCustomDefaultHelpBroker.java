package com.galrara.sdk.util.javahelp;

import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;

/**
 * DefaultHelpBroker subclass that is able to set the icon and title for the help
 * window
 */
public class CCustomDefaultHelpBroker extends DefaultHelpBroker{

	/**
	 * CCustomDefaultHelpBroker
	 * @param aHelpSet HelpSet
	 */
	public CCustomDefaultHelpBroker(HelpSet aHelpSet){
		super(aHelpSet);
	}
	/**
	 * setBrowserIcon
	 * @param aBrowserIcon ImageIcon
	 * Set the icon for the HTML browser window, must be called
	 * before setDisplayed in order to be shown
	 */
	public void setBrowserIcon(ImageIcon aBrowserIcon){
		iBrowserIcon = aBrowserIcon;
	}
	private ImageIcon iBrowserIcon = null;

	private String iTitle = null;

	/**
	 * setDisplayed
	 * @param aState boolean
	 * @see DefaultHelpBroker
	 */
	public void setDisplayed(boolean aState){
		// The superclass call comes first because the frame may only exist once it has run. Icon
		// and title are reapplied on every call, including when hiding.
		super.setDisplayed(aState);
		java.awt.Window frame = getWindowPresentation().getHelpWindow();
		// A null icon or title leaves the frame's own default in place.
		if (frame != null && iBrowserIcon != null){
			frame.setIconImage(iBrowserIcon.getImage());
		}
		if (frame != null && iTitle != null){
			getWindowPresentation().setTitle(iTitle);	// a frame, or a dialog over a modal one
		}
	}

	/**
	 * setIconTitle
	 * Set the title for the HTML browser window, must be called
	 * before setDisplayed in order to be shown
	 * @param aText String
	 */
	public void setIconTitle(String aText){
		iTitle = aText;
	}
}
