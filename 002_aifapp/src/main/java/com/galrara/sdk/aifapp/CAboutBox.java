package com.galrara.sdk.aifapp;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal-less dialog owned by the given frame, showing the application image above a single OK
 * button. Both OK and the window close box dispose it.
 */
public class CAboutBox extends Dialog implements ActionListener
{

	/** Main JPanel of the AboutBox */
	private JPanel mainAboutJPanel = new JPanel();               // Main DialogBox Panel
	/** Graphic JPanel of the AboutBox */
	private JPanel aboutGraphicJPanel = new JPanel();            // Place holder for the AIF App Image in the AboutBox
	/** Button JPanel of the AboutBox */
	private JPanel buttonJPanel = new JPanel();                  // Place holder for the OK button in the AboutBox
	/** OK button of the AboutBox */
	private JButton aboutOKJButton = new JButton();              // Represents the OK button in the AboutBox
	/** Image of the AIF App in the AboutBox */
	private JLabel aboutGraphicimageControl = new JLabel();      // Represents the AIF App Image in the AboutBox
	/** Layout of AboutBox JPanel */
	private BorderLayout mainAboutBorderLayout = new BorderLayout();
	/** Layout of the JPanel used for Image of AIF App in the AboutBox */
	private BorderLayout aboutGraphicBorderLayout = new BorderLayout();
	/** Layout for the OK button of the AboutBox */
	private FlowLayout flowLayout2 = new FlowLayout();

	/**
	*	Constructor to call the JVM to generate the AboutBox Dialog.
	*	@param AIFApp is to pass in the Frame/Parent of the AboutBox
	*/
	public CAboutBox(Frame AIFApp)
	{
		super(AIFApp);                    // Call to the Super class Dialog to create the AboutBox
		// No WindowListener is registered, so processWindowEvent only receives window events
		// because this mask is enabled.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			// A failure here, such as a missing bundle key, is only printed. The dialog is still
			// packed and returned, possibly without its contents.
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// Must follow jbInit so the dialog is sized to the preferred size of the components it
		// added.
		pack();                           // Packs up the AboutBox and its Contents
	}

 	/**
	*	Function to Initialize the Object into the JVM.
	*/
	private void jbInit() throws Exception
	{
		ResourceBundle labels;
		// The bundle named AboutBox is looked up on the class path; getBundle throws
		// MissingResourceException if it cannot be found.
		labels = ResourceBundle.getBundle("AboutBox");
		this.setTitle(labels.getString("AboutBox_Title"));
		this.setResizable(false);
		mainAboutJPanel.setLayout(mainAboutBorderLayout);
		aboutGraphicJPanel.setLayout(aboutGraphicBorderLayout);
		aboutOKJButton.setText(labels.getString("OKButton_Label"));
		aboutOKJButton.addActionListener(this);
		// The image path is resolved relative to this class's package.
		aboutGraphicimageControl.setIcon(new ImageIcon(getClass().getResource("images/aifapp.jpg")));
		aboutGraphicJPanel.add(aboutGraphicimageControl, BorderLayout.CENTER);
		// A null constraint in the dialog's default BorderLayout places the panel in the center.
		this.add(mainAboutJPanel, null);
		buttonJPanel.add(aboutOKJButton, null);
		mainAboutJPanel.add(buttonJPanel, BorderLayout.SOUTH);
		mainAboutJPanel.add(aboutGraphicJPanel, BorderLayout.NORTH);
	}

	/** Overridden so the dialog is closed when the window is closed */
	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			cancel();
		}
		// Still passed to the superclass so normal window event dispatch happens after disposal.
		super.processWindowEvent(e);
	}

	/** Close the dialog */
	void cancel()
	{
		dispose();
	}

	/** Close the dialog on a button event */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == aboutOKJButton)
		{
			cancel();
		}
	}
}
