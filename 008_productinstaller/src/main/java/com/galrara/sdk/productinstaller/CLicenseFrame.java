package com.galrara.sdk.productinstaller;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*

*The Productinstaller works as follows: it asks the user to check
*the checkbox to agree to the licence.
*When the licence is agreed upon, it moves over to the next phase
*where it asks the user for the path of where to install the files.
*There after, the user can either proceed (install) or go back (to the
*licence agreement screen). If cancelled on the licence screen, an exit window
*opens up with option to exit or to go back. When extracted, a success window
*opens up saying that installation was successfull and where the installations 
*are stored. */
public class CLicenseFrame extends JFrame {
    private JPanel iLicensePanel = new JPanel();
    private JTextPane iLicenseTextPane = new JTextPane();
    private JButton iNextButton = new JButton();
    private JButton iCancelButton = new JButton();
    private JCheckBox iAgreeCheckBox = new JCheckBox();
    private JLabel iLicenseLabel = new JLabel();
    private CInstallFrame iInstallScreen;
    private CExitFrame iExitScreen;
    private String iLicense;

    /**
     * Main wizard frame. It is shown first, and the install and exit frames are created from it
     * and reused.
     */
    public CLicenseFrame(String aLicense)
    {
        this.iLicense = aLicense;
        initComponents();
        setVisible(true);
        setResizable(false);
    }

    public void initComponents()
    {
        //
        //initialise the components
        //
        iLicensePanel.setSize(new Dimension(560, 370));
        iLicensePanel.setLocation(new Point(10, 10));
        iLicensePanel.setLayout(null);

        iLicenseTextPane.setSize(new Dimension(450, 210));
        iLicenseTextPane.setText(iLicense);
        iLicenseTextPane.setLocation(new Point(50, 50));
        iLicenseTextPane.setEditable(false);

        iNextButton.setSize(new Dimension(80, 30));
        iNextButton.setText(CResManager.getResourceString("Next"));
        iNextButton.setLocation(new Point(340, 310));
        // Next stays disabled until the agree box is ticked; agreeRadioButtonStateChanged keeps
        // the two in step.
        iNextButton.setEnabled(false);

        iCancelButton.setSize(new Dimension(80, 30));
        iCancelButton.setText(CResManager.getResourceString("Cancel"));
        iCancelButton.setLocation(new Point(420, 310));

        iAgreeCheckBox.setSize(new Dimension(130, 30));
        iAgreeCheckBox.setText(CResManager.getResourceString("AgreeText"));
        iAgreeCheckBox.setLocation(new Point(350, 270));

        iLicenseLabel.setSize(new Dimension(450, 40));
        iLicenseLabel.setLocation(new Point(50, 10));
        iLicenseLabel.setText(CResManager.getResourceString("TermsHeading"));
        iLicenseLabel.setHorizontalAlignment(SwingConstants.CENTER);
        iLicenseLabel.setFont(new Font("Dialog", Font.BOLD, 14));

        //
        //put initialised components into container
        //
        setSize(new Dimension(581, 410));
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(CResManager.getResourceString("IconImage"))));
        Dimension lScreenSize = getToolkit().getScreenSize();
        setLocation((lScreenSize.width / 2) - (getWidth() / 2), (lScreenSize.height / 2) - (getHeight() / 2));
		getContentPane().setLayout(null);
		
		
        setTitle(CResManager.getResourceString("LicenseTitle"));


     
        iLicensePanel.add(iLicenseTextPane);
        iLicensePanel.add(iNextButton);
        iLicensePanel.add(iCancelButton);
        iLicensePanel.add(iAgreeCheckBox);
        iLicensePanel.add(iLicenseLabel);
     
        getContentPane().add(iLicensePanel);

        //
        //add events to the components
        //
        iNextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                nextButtonActionPerformed(event);
            }
        });

        iCancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                cancelButtonActionPerformed(event);
            }
        });

        iAgreeCheckBox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                agreeRadioButtonStateChanged(event);
            }
        });

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent event) {
                thisWindowClosing(event);
            }
        });
    }

    //do when pressed close button
    void thisWindowClosing(java.awt.event.WindowEvent aEvent)
    {
        setVisible(false); // hide the Frame
        dispose(); // free the system resources
        System.exit(0); // close the application
    }

    public void nextButtonActionPerformed(ActionEvent event)
    {
        setVisible(false);

        // The install frame is created once and reused, so going Back then Next shows the path
        // typed before. The Back listener is added only at creation so it is never registered
        // twice.
        if (iInstallScreen == null)
        {
            // CInstallFrame makes itself visible in its constructor, so only later visits need
            // setVisible.
            iInstallScreen = new CInstallFrame();

            iInstallScreen.iBackButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        backInstallScreenActionPerformed(event);
                    }
            });
        }
        else
			iInstallScreen.setVisible(true);
    }

    public void cancelButtonActionPerformed(ActionEvent event)
    {
        // Disabling this frame keeps the user from reaching it while the exit window is up. Each
        // way out of that window either exits or re-enables it.
        setEnabled(false);

        //
        //open the Exit Screen to confirm if the user wants to exit
        //
        if (iExitScreen == null)
        {
            // Created once like the install frame, so each listener is attached exactly once.
            iExitScreen = new CExitFrame();

            iExitScreen.iYesButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    yesExitActionPerformed(event);
                }
            });

            iExitScreen.iNoButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    noExitActionPerformed(event);
                }
            });

            // Closing the exit window with its close button is treated the same as pressing No.
            iExitScreen.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent event) {
                    exitWindowClosing(event);
                }
            });
        }
        else
            iExitScreen.setVisible(true);
    }

    public void agreeRadioButtonStateChanged(ChangeEvent event)
    {
        // A ChangeListener on a check box also fires on rollover and press. Reading isSelected
        // keeps Next right whatever the cause.
        if (iAgreeCheckBox.isSelected() == true)
            iNextButton.setEnabled(true);
        else
            iNextButton.setEnabled(false);
    }

    public void yesExitActionPerformed(ActionEvent event)
    {
        System.exit(0);
    }

    public void noExitActionPerformed(ActionEvent event)
    {
        iExitScreen.setVisible(false);
        setEnabled(true);
        // Re-enabling alone does not raise the frame; toFront brings it back above other windows.
        toFront();
    }

    public void exitWindowClosing(WindowEvent event)
    {
        iExitScreen.setVisible(false);
        setEnabled(true);
        toFront();
    }

    public void backInstallScreenActionPerformed(ActionEvent event)
    {
        // The licence frame is reused, so the ticked box and enabled Next button are still as the
        // user left them.
        iInstallScreen.setVisible(false);
        setVisible(true);
    }
}
