package com.galrara.sdk.AIFBuilder;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class is used to create modal dialog with
 * OK button to allow user to enter an alternative
 * DFRD name when they have specified a DFRD name
 * which already exists.
 */
public class CDuplicateNameErrorDialog extends JDialog {
    
    /** base panel that is added to the dilog and on which all components are added */
    JPanel panel1 = new JPanel();
    /** label to explain the error */
    JLabel jLabel1 = new JLabel();
    /** text field into which the user enters the alternative dfrd name */
    JTextField jTextField1 = new JTextField();
    /** "OK" button */
    JButton jButton1 = new JButton();
    private String iEntered = "";
    /**
     * The field is static, so every instance shares it. showDialog centres over the frame given to
     * the most recently constructed dialog.
     */
    private static Frame iFrame;
    JLabel jLabel2 = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Constructs the dialog
     * @param frame parent frame
     * @param title dialog title
     * @param modal the working mode - modal or non-modal
     */
    public CDuplicateNameErrorDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        iFrame = frame;
        try  {
            jbInit();
            // pack must run after jbInit so the size reflects the components, because showDialog
            // centres using that size.
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Constructs the dialog
     */
    public CDuplicateNameErrorDialog() {
        this(null, "", false);
    }
    
    void jbInit() throws Exception {
        panel1.setLayout(gridBagLayout1);
        jButton1.setMnemonic('O');
        jButton1.setText("OK");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jLabel1.setText("DFRD Name is invalid - please enter another name.");
        jLabel2.setText("Check name is greater than zero characters and does not already exist.");
        getContentPane().add(panel1);
        // Grid rows from top to bottom are jLabel1 (row 0), jLabel2 (1), the text field (2) and
        // the OK button (3).
        panel1.add(jLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 9, 0, 6), 3, 0));
        panel1.add(jTextField1, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(11, 9, 0, 17), 377, -1));
        panel1.add(jButton1, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(14, 172, 7, 184), 0, 0));
        panel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 9, 0, 112), 0, 0));
    }
    
    /**
     *  Display the dialog
     *  and centre so that it is displayed over
     * parent frame
     * @param aShow boolean indicating whether dialog should be displayed
     * @return String containing alternative name specified by user
     */
    public String showDialog(boolean aShow) {
        //Display dialog centered over parent frame
        Dimension dialogSize = this.getSize();
        Dimension parentSize = iFrame.getSize();
        Point parentLocation = iFrame.getLocation();
        // Centres over the parent. For example, a parent of 800x600 at (100,50) and a dialog of
        // 400x200 give a location of (300,250).
        this.setLocation((parentSize.width - dialogSize.width) / 2 + parentLocation.x, (parentSize.height - dialogSize.height) / 2 + parentLocation.y);
        // When modal, this blocks until the OK button hides the dialog, so the text just entered
        // is returned. When non-modal it returns at once with the last value, which starts as "".
        setVisible(aShow);
        return (iEntered);
    }
    
    void jButton1_actionPerformed(ActionEvent e) {
        //get contents of text box and return this to the caller
        iEntered = jTextField1.getText();
        // Hiding the dialog releases the modal wait in showDialog.
        hide();
    }
}
