/*
 * Panel that shows an SIS entry list as a CETree inside a scroll pane, plus a main method that
 * runs it alone. The constructor hands the entries, languages, config, project folder and full SIS
 * model to CETree. main reads an SIS makefile XML, loads the node icons, builds the view and shows
 * it in a window.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.config.CConfig;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.xml.CSISModelReader;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JScrollPane;
import javax.swing.JTree;

public class CEView extends CPanel 
{
	private JTree iTree;
  
  public CEView(
    final CWindow _window,
    final CVObservable _model,
    final CLanguages _langs,
    final CConfig _config,
    final CFileName _projFolder,
    final CSISModel _sisModel)
  {
    super(_window);
    // A one-by-one grid makes the scroll pane fill the whole panel.
    setLayout(new GridLayout(1, 1));
    setBorder(CReqsView.getUsedBorder());
    iTree = new CETree(
      _model,
      _langs,
      _window,
      _config,
      _projFolder,
      _sisModel);
    final JScrollPane _sp = new JScrollPane(iTree);
    add(_sp);
  }
  
  public static void main(String[] _args) throws Exception
  {
    CWindow.setNativeLookAndFeel();
    final CWindow _window = new CWindow();
    // Closing the window ends the process.
    _window.addWindowListener(new WindowAdapter(){
    public void windowClosed(WindowEvent _e){System.exit(0);}});
    final Container _cl = _window.getContentPane();
    _cl.setLayout(new BorderLayout());
    // Creates an engine over a fixed folder before the model is read; the instance itself is not
    // kept.
    new CEngine(new File("c:/data/src/Sisar/etc"));
    final CSISModelReader _r = new CSISModelReader();
    final String _f = "etc/sis-makefile.xml";
    // Reads the first argument as the model file, or the default makefile path when no argument is
    // given.
    _r.read(_args.length == 0 ? new File(_f) : new File(_args[0]));
    final CSISModel _model = _r.getModel();
    // The icons must load before the view builds its tree nodes.
    CETreeNode.loadIcons();
    final CEView _ev = new CEView(
      _window, 
      _model.getEntries(),
      _model.getLanguages(),
      CConfig.global,
      CConfig.global.getProjectDirectory(),
      _model);
    _cl.add(_ev, "Center");
    _window.setLocation(new Point(100,100));
    _window.setSize(500, 500);
    _window.setVisible(true);
  }
}
