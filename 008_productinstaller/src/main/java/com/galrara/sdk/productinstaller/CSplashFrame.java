package com.galrara.sdk.productinstaller;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Splash frame shown before the license frame.
 */
public class CSplashFrame extends JFrame {
	// Splash panel
	private JPanel iSplashPanel = new JPanel();

	// Splash label
	private JLabel iSplashlabel = new JLabel();

	// Continue button
	private JButton iContinueButton = new JButton();

	// license text file path
	private String iLicense;

	/**
	 * CSplashFrame constructor
	 * 
	 * @param aLicensePath
	 *            license text file path
	 */
	public CSplashFrame(String aLicensePath) {

		// license text file path
		iLicense = aLicensePath;

		// All sizes and positions are absolute and depend on the picture size, so this must run
		// before the frame is shown.
		initComponents();
		// With null layouts nothing reflows, so resizing would only expose empty space or clip the
		// fixed positions.
		setResizable(false);
		setVisible(true);
		}

	/**
	 * initial this frame
	 */
	public void initComponents() {
		// Get the picture path
		final String KPicName = CResManager.getResourceString("SplashJpg");

		// Get the picture
		URL image_local_DefaultURL = getClass().getResource(KPicName);

		// Initiate the ImageIcon
		ImageIcon kImageIcon = new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(image_local_DefaultURL));

		// Get the picture height
		final int kIconHeight = kImageIcon.getIconHeight();

		// Get the picture width
		final int kIconWidth = kImageIcon.getIconWidth();

		// set layout
		getContentPane().setLayout(null);

		// Set the title for this window
		final String KFrameTitle = CResManager.getResourceString("SplashTitle");

		setTitle(KFrameTitle);

		// Set window size
		setSize(new Dimension(kIconWidth + 200, kIconHeight + 120));

		// get frame icon image
		final String KFrameIcon = CResManager
				.getResourceString("IconImage");
		URL image_local_FrameIconURL = getClass()
				.getResource(KFrameIcon);

		// set framwe icon
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				image_local_FrameIconURL));

		// set location in it's parent frame
		iSplashPanel.setLocation(0, 0);

		// Set the size for this JPanel
		iSplashPanel.setSize(new Dimension(kIconWidth + 200, kIconHeight + 120));

		// Set the layout to null
		iSplashPanel.setLayout(null);

		// Set the picture region
		iSplashlabel.setSize(new Dimension(kIconWidth, kIconHeight));

		// Set the label location in the panel
		iSplashlabel.setLocation(100, 0);

		// set the image to JLabel
		iSplashlabel.setIcon(kImageIcon);

		// Set the image in the center
		iSplashlabel.setHorizontalAlignment(SwingConstants.CENTER);

		// set continue button size
		iContinueButton.setSize(new Dimension(90, 35));

		// button text
		iContinueButton.setText(CResManager.getResourceString("Continue"));

		// set the location of the button
		iContinueButton.setLocation(160, 330);

		// Set the text in the center
		iContinueButton.setHorizontalAlignment(SwingConstants.CENTER);

		// add continue button to the JPanel
		iSplashPanel.add(iContinueButton);

		// add JLabel to the JPannel
		iSplashPanel.add(iSplashlabel);

		// Center the frame
		Dimension screenSize = getToolkit().getScreenSize();

		// Centering relies on getWidth and getHeight, which are only meaningful because setSize
		// ran above. For example, a 400x300 picture gives a 600x420 frame, which sits at (212,
		// 174) on a 1024x768 screen.
		setLocation((screenSize.width / 2) - (getWidth() / 2), (screenSize.height / 2)
				- (getHeight() / 2));

		// add the JPanel to the content pane of this frame
		getContentPane().add(iSplashPanel);

		// add action listener
		iContinueButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				continueButtonActionPerformed(e);
			}
		});

		// add window listener
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				thisWindowClosing(e);
			}
		});

	}

	/******************************************************************
	 * User Function
	 ******************************************************************/

	/**
	 * action for window closing
	 * 
	 * @param e
	 *            window event
	 */
	void thisWindowClosing(WindowEvent e) {
		setVisible(false);
		dispose();
		// Closing the splash window ends the whole installer with status 0. Only the Continue
		// button leads on to the license frame.
		System.exit(0);

	}

	/******************************************************************
	 * UI Event
	 ******************************************************************/

	/**
	 * action for button continue
	 * 
	 * @param e
	 *            action Event
	 */
	public void continueButtonActionPerformed(ActionEvent e) {
		// close this window
		setVisible(false);
		// There is no exit here, unlike the window-closing path. The application keeps running
		// once the license frame below is shown.
		dispose();

		// open next
		new CLicenseFrame(iLicense);
	}
}
