/*
 * Shows a modal, fixed-size About dialog with an image from the classpath above a single OK
 * button. The constructor builds the layout through jbInit and packs it. showDialog then centres
 * the dialog over the owner frame and, because the dialog is modal, blocks while it stays open.
 * Both the OK button and the window's close box lead to cancel, which disposes the dialog.
 */
package com.galrara.sdk.menubuilder;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CAboutBox extends JDialog implements ActionListener
	{
	private static final String KAboutBoxGraphic = "graphics/menubuilder.jpg";
	
	private JPanel iMainJPanel = new JPanel();
	private JPanel iGraphicJPanel = new JPanel();
	private JPanel iButtonJPanel = new JPanel();
	private JButton iOKJButton = new JButton();
	
	private JLabel iGraphicimageControl = new JLabel();
	private BorderLayout iMainBorderLayout = new BorderLayout();
	private BorderLayout iGraphicBorderLayout = new BorderLayout();
	private FlowLayout iButtonFlowLayout = new FlowLayout();
	/**
	 * The image path is resolved relative to this class's package through getResource.
	 */
	private ImageIcon iAboutGraphic = new ImageIcon( getClass().getResource( KAboutBoxGraphic ) );
	private JFrame iParent;
	
	public CAboutBox( JFrame aOwner )
		{
		super( aOwner, "About Menu Builder", true );
		iParent = aOwner;
		// Makes sure window events reach processWindowEvent, so closing the window also goes
		// through cancel.
		enableEvents( AWTEvent.WINDOW_EVENT_MASK );
		try
			{
			jbInit();
			}
		catch ( Exception e )
			{
			e.printStackTrace();
			}
		// Packing still runs when jbInit throws, so the dialog is sized from whatever was added
		// before the failure.
		pack();
		}
	
	public void actionPerformed( ActionEvent e )
		{
		if ( e.getSource() == iOKJButton )
			{
			cancel();
			}
		else;
		}
	
	void cancel()
		{
		dispose();
		}
	
	private void jbInit()
		{
		this.setResizable( false );
		
		iMainJPanel.setLayout( iMainBorderLayout );
		iGraphicJPanel.setLayout( iGraphicBorderLayout );
		iOKJButton.setMaximumSize( new Dimension( 63, 27 ) );
		iOKJButton.setMinimumSize( new Dimension( 63, 27 ) );
		iOKJButton.setPreferredSize( new Dimension( 63, 27 ) );
		iOKJButton.setMnemonic( 'O' );
		iOKJButton.setText( "OK" );
		iOKJButton.addActionListener( this );
		iGraphicimageControl.setIcon( iAboutGraphic );
		iButtonJPanel.setLayout( iButtonFlowLayout );

		iGraphicJPanel.add( iGraphicimageControl, BorderLayout.CENTER );
		iMainJPanel.add( iButtonJPanel, BorderLayout.CENTER );
		iButtonJPanel.add( iOKJButton, null );
		getContentPane().add( iMainJPanel, null );
		iMainJPanel.add( iGraphicJPanel, BorderLayout.NORTH );
		}
	
	protected void processWindowEvent( WindowEvent e )
		{
		if ( e.getID() == WindowEvent.WINDOW_CLOSING )
			{
			cancel();
			}
		else;
		
		super.processWindowEvent( e );
		}
	
	public void showDialog()
		{
		Dimension preferredSize = getPreferredSize();
    	Dimension parentSize = iParent.getSize(); 
    	Point p = iParent.getLocation();
		// Centres the dialog's preferred size on the owner's bounds. For an owner at (100, 50)
		// sized 800 by 600 and a 300 by 200 dialog, the location is (350, 250).
		setLocation( ( parentSize.width - preferredSize.width ) / 2 + p.x, ( parentSize.height - preferredSize.height ) / 2 + p.y );
		setVisible( true );
		}
	}
