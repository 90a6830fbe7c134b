package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * <code>CNameView</code> is a panel to contain the following UI components:
 * a <code>CUSLocaleView</code>, a <code>CLDStringView</code>, and several
 * arrow buttons to allow transferring content between the two views.
 */
public class CNameView extends JPanel {

    /** Observable user specific locale view, on the left hand side */
    private CUSLocaleView iLocaleView;

    /** The view on the right hand side */
    private CLDStringView iStringView;

    /** "< Left Arrow" */
    private JButton iLButton;

    /** "Right Arrow >" */
    private JButton iRButton;

    /** "<< All Left Arrow" */
    private JButton iAllLButton;

    /** "All Right Arrow >>" */
    private JButton iAllRButton;
	
	/**
	 * The actions are only attached as button listeners. Their enabled state is not used.
	 */
	private Action iLAction;
	private Action iRAction;
	private Action iAllLAction;
	private Action iAllRAction;

	/** Action status change observer */
    private ActionStatusO iActionStatusO = new ActionStatusO();

    /**
     * Constructor
     *
     * @param aLocaleView the user specific locale list
     * @param aStringView the locale dependent string view
     */
    public CNameView(CUSLocaleView aLocaleView, CLDStringView aStringView) {
        // Initialization
        super(new GridBagLayout());
        iLocaleView = aLocaleView;
        iStringView = aStringView;

        // UI controls
        JPanel buttonPanel = new JPanel(new GridLayout(4, 1));
        iLButton = new JButton("<");
        iRButton = new JButton(">");
        iAllRButton = new JButton(">>");
        iAllLButton = new JButton("<<");
        // From top to bottom the buttons are ">>", ">", "<" and "<<".
        buttonPanel.add(iAllRButton);
        buttonPanel.add(iRButton);
        buttonPanel.add(iLButton);
        buttonPanel.add(iAllLButton);
		
        iLAction = new AbstractAction() {
            public void actionPerformed(ActionEvent aEvent) {
                leftButtonPressed();
            }
        };
		iRAction = new AbstractAction() {
            public void actionPerformed(ActionEvent aEvent) {
                rightButtonPressed();
            }
        };
		iLButton.addActionListener(iLAction);
        iRButton.addActionListener(iRAction);
		
		iAllLAction = new AbstractAction() {
            public void actionPerformed(ActionEvent aEvent) {
                allLeftButtonPressed();
            }
        };
		iAllRAction = new AbstractAction() {
            public void actionPerformed(ActionEvent aEvent) {
                allRightButtonPressed();
            }
        };
		iAllLButton.addActionListener(iAllLAction);
        iAllRButton.addActionListener(iAllRAction);
		
		

        // Set action status
        updateActionStatus();
        // Each of the four observables triggers a full recompute through updateActionStatus.
        iStringView.getIsEmpty().addWeakObserver(iActionStatusO);
        iLocaleView.getIsEmpty().addWeakObserver(iActionStatusO);
        iStringView.getHasSelection().addWeakObserver(iActionStatusO);
        iLocaleView.getHasSelection().addWeakObserver(iActionStatusO);

        // Layout constraints
        GridBagConstraints c = new GridBagConstraints();

        // Add components
        // 1. The left hand view
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.gridheight = 2;
        add(iLocaleView, c);

        // 2. The buttons
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        add(buttonPanel, c);

        // 3. The right hand view
        c.weightx = 2.0;
        // With weightx 1, 0 and 2, spare width is split 1:2 between the left and right views. For
        // example, 300 spare pixels give 100 to the left view and 200 to the right.
        c.weighty = 1.0;
        c.gridwidth = 2;
        c.gridheight = 2;
        c.fill = GridBagConstraints.BOTH;
        add(iStringView, c);
    }

	final void allLeftButtonPressed() {
        // "<<" removes every locale from the string view.
        iStringView.removeAllRows();
    }
	
	final void allRightButtonPressed() {
        // ">>" calls removeAllRows on the left view.
        iLocaleView.removeAllRows();
    }
	final void leftButtonPressed() {
        // "<" removes the selected locale of the string view, and does nothing without a
        // selection.
        iStringView.removeCurrentRow();
    }

    /**
     * Main method for testing purposes
     */
    public static void main(String[] aArgs)
        throws Exception {
        // Set look and feel
        CWindow.setNativeLookAndFeel();

        // Create the main window
        CWindow w = new CWindow();
        w.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                // The test window ends the process when it is closed.
                System.exit(0);
            }
        });

        // Main window settings
        Container cp = w.getContentPane();
        cp.setLayout(new BorderLayout());

        // Engine settings
        new CEngine(new File("c:/data/src/Sisar/etc"));

        // SIS file model
        CLanguages langModel = new CLanguages();
        CLDString strModel = new CLDString(langModel);

        // UI components
        CUSLocaleView leftView = new CUSLocaleView(w, langModel);
        CLDStringView rightView = new CLDStringView(w, strModel);

        cp.add(new CNameView(leftView, rightView), BorderLayout.CENTER);

        // Make it visible
        w.setLocation(new Point(100, 100));
        w.setSize(500, 500);
        w.setVisible(true);
    }

	final void rightButtonPressed() {
        // ">" calls removeCurrentRow on the left view.
        iLocaleView.removeCurrentRow();
    }

    /**
     * Enables the arrow buttons depending on whether the two views are empty
     * and whether they have a selection.
     */
    public void updateActionStatus() {
        // A single-item arrow needs both a non-empty view and a selected row.
        iLButton.setEnabled(!iStringView.getIsEmpty().get() &&
            iStringView.getHasSelection().get());
        iRButton.setEnabled(!iLocaleView.getIsEmpty().get() &&
            iLocaleView.getHasSelection().get());
        // An all-items arrow needs only a non-empty view.
        iAllLButton.setEnabled(!iStringView.getIsEmpty().get());
        iAllRButton.setEnabled(!iLocaleView.getIsEmpty().get());
    }

    /**
     * Updates the action status when the emptiness or the selection of either
     * view changes.
     */
    private class ActionStatusO implements MObserver {
        public void observableChanged(CObservable aObservable, Object aInfo) {
            updateActionStatus();
        }
    }
}
