/*
 * Double-buffered border-layout panel holding a toolbar in its north slot, either a new empty one
 * or one the caller supplies, leaving the other slots free for content.
 */
package com.galrara.sdk.component.toolbarpanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class CToolBarPanel extends JPanel {

	private CJToolBar iToolBar;
	
	public CJToolBar getToolBar(){
        return iToolBar;
    }
	
    public CToolBarPanel (){
        super(new BorderLayout(), true);
        iToolBar = new CJToolBar();
        add(iToolBar, BorderLayout.NORTH);
    }
    
    public CToolBarPanel (CJToolBar toolbar){
        super(new BorderLayout(), true);
        iToolBar = toolbar;
        add(iToolBar, BorderLayout.NORTH);
    }
}
