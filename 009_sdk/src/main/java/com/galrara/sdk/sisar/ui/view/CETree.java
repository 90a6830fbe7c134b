package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.config.CConfig;
import com.galrara.sdk.sisar.engine.sismodel.CCommentSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CConditionalSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CCopyFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CCreatedFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CElseSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CElseifSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CEmbeddedSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CExecuteFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CGroupSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CIfSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.engine.sismodel.COpenFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.COptionsSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.CShowFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.MBranchSISEntry;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.ui.CSimplePopupMenu;
import com.galrara.sdk.sisar.ui.CSubWindow;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.MTreeNodeWithRenderingInfo;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Tree editor of the install entries. The popup menu (right click, Shift+F10) adds, edits, cuts,
 * copies, pastes and deletes entries; double click or Enter edits one in a sub-window. Only the
 * model is changed: the nodes follow it. The root "Entries" is neither edited nor removed.
 */
public class CETree extends JTree implements METreeNodeType
{
  /** Entry types allowed under every container but a conditional. */
  private static final int[] KEntryTypes = {KCopyFile, KShowFile, KApplicationCreatedFile,
    KOpenFile, KExecuteFile, KComment, KGroup, KEmbeddedSIS, KOptions, KConditional};

  JTree iTree = this;
  private CLanguages iLanguages;
  private CWindow iWindow;
  private CConfig iConfig;
  private CFileName iProjectDir;
  private CSISModel iSISModel;
  /** Model of the last cut or copied entry; pasted as a clone. */
  private CObservable iClipboard = null;

  public CETree(
    final CVObservable _entries,
    final CLanguages _langs,
    final CWindow _window,
    final CConfig _config,
    final CFileName _projDir,
    final CSISModel _sisModel)
  {
    super(new CETreeModel(_entries));
    iLanguages = _langs;
    iWindow = _window;
    iConfig = _config;
    iProjectDir = _projDir;
    iSISModel = _sisModel;
    setCellRenderer(new Renderer());
    addMouseListener(new MouseO());
    registerKeyboardAction(new CETreeEditAction(this),
      KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), WHEN_FOCUSED);
    registerKeyboardAction(new CETreeCutAction(this),
      KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), WHEN_FOCUSED);
    registerKeyboardAction(new CETreeCopyAction(this),
      KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), WHEN_FOCUSED);
    registerKeyboardAction(new CETreePasteAction(this),
      KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), WHEN_FOCUSED);
    registerKeyboardAction(new DeleteAction(),
      KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), WHEN_FOCUSED);
    registerKeyboardAction(new CETreeShowMenuAction(this),
      KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.SHIFT_MASK), WHEN_FOCUSED);
    setSelectionRow(0);
  }

  /** The selected node, or null. */
  private CETreeNode selected()
  {
    final TreePath _p = getSelectionPath();
    return _p == null ? null : (CETreeNode)_p.getLastPathComponent();
  }

  /**
   * Entry types that may be added under the node: the missing branches under a conditional,
   * other entries under the other containers, none under a leaf.
   */
  int[] choicesFor(final CETreeNode _node)
  {
    if (_node.getType() != KConditional)
    {
      return _node.getAllowsChildren() ? KEntryTypes : new int[0];
    }
    final CConditionalSISEntry _c = (CConditionalSISEntry)_node.getModel();
    final int[] _all = {KIf, KElseif, KElse};
    final int[] _types = new int[3];
    int _n = 0;
    for (int i = 0; i < 3; i++)
    {
      if ((_all[i] == KIf && _c.getIf().get() != null)
        || (_all[i] == KElse && _c.getElse().get() != null))
      {
        continue;
      }
      _types[_n++] = _all[i];
    }
    final int[] _result = new int[_n];
    System.arraycopy(_types, 0, _result, 0, _n);
    return _result;
  }

  /** A new, empty entry model of the type. */
  private CObservable newModel(final int _type)
  {
    switch (_type)
    {
    case KCopyFile: return new CCopyFileSISEntry(iLanguages);
    case KShowFile: return new CShowFileSISEntry(iLanguages);
    case KApplicationCreatedFile: return new CCreatedFileSISEntry(iLanguages);
    case KOpenFile: return new COpenFileSISEntry(iLanguages);
    case KExecuteFile: return new CExecuteFileSISEntry(iLanguages);
    case KComment: return new CCommentSISEntry();
    case KGroup: return new CGroupSISEntry();
    case KEmbeddedSIS: return new CEmbeddedSISEntry();
    case KOptions: return new COptionsSISEntry();
    case KConditional: return new CConditionalSISEntry();
    case KIf: return new CIfSISEntry(iSISModel);
    case KElseif: return new CElseifSISEntry(iSISModel);
    default: return new CElseSISEntry();
    }
  }

  /**
   * Inserts the model under the selected container (at its end), or after the selected leaf.
   * Returns false, and changes nothing, if its type is not allowed there.
   */
  private boolean insert(final CObservable _model)
  {
    CETreeNode _parent = selected();
    if (_parent == null)
    {
      return false;
    }
    int _index = _parent.getChildCount();
    if (!_parent.getAllowsChildren())
    {
      final CETreeNode _leaf = _parent;
      _parent = (CETreeNode)_leaf.getParent();
      _index = _parent.getIndex(_leaf) + 1;
    }
    final int _type = CETreeNode.getTypeByClassType(_model);
    final int[] _choices = choicesFor(_parent);
    boolean _allowed = false;
    for (int i = 0; i < _choices.length; i++)
    {
      _allowed |= _choices[i] == _type;
    }
    if (!_allowed)
    {
      return false;
    }
    _parent.insertChildModel(_model, _index);
    for (int i = 0; i < _parent.getChildCount(); i++)
    {
      final CETreeNode _child = (CETreeNode)_parent.getChildAt(i);
      if (_child.getModel() == _model)
      {
        final TreePath _path = new TreePath(_child.getPath());
        makeVisible(_path);
        setSelectionPath(_path);
      }
    }
    return true;
  }

  /** Asks for the type of entry to add under the selected node, adds it and opens its editor. */
  void maybeAdd()
  {
    final CETreeNode _node = selected();
    if (_node == null)
    {
      return;
    }
    final CETreeNode _parent =
      _node.getAllowsChildren() ? _node : (CETreeNode)_node.getParent();
    final int _type = CESelector.ask(iWindow, choicesFor(_parent));
    if (_type != 0 && insert(newModel(_type)))
    {
      maybeEdit();
    }
  }

  /** Copies the selected entry; the root is not copied. */
  void maybeCopy()
  {
    final CETreeNode _node = selected();
    if (_node != null && _node.getType() != KEntries)
    {
      iClipboard = (CObservable)((CObservable)_node.getModel()).clone();
    }
  }

  void maybeCut()
  {
    final CETreeNode _node = selected();
    if (_node != null && _node.getType() != KEntries)
    {
      maybeCopy();
      maybeDelete();
    }
  }

  /** Removes the selected entry; the root is refused. */
  void maybeDelete()
  {
    final CETreeNode _node = selected();
    if (_node == null || _node.getType() == KEntries)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    final CETreeNode _parent = (CETreeNode)_node.getParent();
    final int _index = _parent.getIndex(_node);
    _parent.removeChildModel(_index);
    setSelectionPath(new TreePath(_parent.getPath()));
  }

  /** Opens the editor of the selected entry in a sub-window. */
  void maybeEdit()
  {
    final CETreeNode _node = selected();
    if (_node == null || !isEditable(_node))
    {
      return;
    }
    final CSubWindow _window = new CSubWindow();
    final JComponent _view = makeView(_node, _window);
    _window.setWindowTitle("Sisar: Edit entry");
    _window.getContentPane().add(_view, "Center");
    _window.center(true);
    _window.setVisible(true);
  }

  /** Pastes a clone of the last cut or copied entry, if it is allowed at the selection. */
  void maybePaste()
  {
    if (iClipboard == null || !insert((CObservable)iClipboard.clone()))
    {
      Toolkit.getDefaultToolkit().beep();
    }
  }

  /** The root, conditionals and else have nothing to edit. */
  private static boolean isEditable(final CETreeNode _node)
  {
    final int _type = _node.getType();
    return _type != KEntries && _type != KConditional && _type != KElse;
  }

  /** The editor view of the node's entry (an editable one). */
  private JComponent makeView(final CETreeNode _node, final CWindow _window)
  {
    final Object _model = _node.getModel();
    switch (_node.getType())
    {
    case KCopyFile:
    case KShowFile:
    case KApplicationCreatedFile:
    case KOpenFile:
    case KExecuteFile:
      return new CFileRuleView(_window, (CFileSISEntry)_model, iConfig, iProjectDir);
    case KGroup:
      return new CGroupView(_window, (CGroupSISEntry)_model);
    case KComment:
      return new CCommentView(_window, (CCommentSISEntry)_model);
    case KEmbeddedSIS:
      return new CEmbeddedSISView(_window, (CEmbeddedSISEntry)_model, iProjectDir);
    case KOptions:
      return new COptionsView(_window, (CVObservable)_model, iLanguages, iSISModel);
    default:
      return new CBranchView(_window, (MBranchSISEntry)_model);
    }
  }

  /** Shows the menu of the node at the path, below the node. */
  void showMenu(final TreePath _path)
  {
    setSelectionPath(_path);
    final CETreeNode _node = (CETreeNode)_path.getLastPathComponent();
    final boolean _root = _node.getType() == KEntries;
    final CSimplePopupMenu _menu = new CSimplePopupMenu();
    _menu.add(new AddAction(), "Add...", 'a');
    if (isEditable(_node))
    {
      _menu.add(new CETreeEditAction(this), "Edit...", 'e');
    }
    if (!_root)
    {
      _menu.add(new CETreeCutAction(this), "Cut", 't', KeyEvent.VK_X);
      _menu.add(new CETreeCopyAction(this), "Copy", 'c', KeyEvent.VK_C);
    }
    _menu.add(new CETreePasteAction(this), "Paste", 'p', KeyEvent.VK_V);
    if (!_root)
    {
      _menu.addSeparator();
      _menu.add(new DeleteAction(), "Delete", 'd');
    }
    final Rectangle _r = getPathBounds(_path);
    _menu.show(this, _r.x, _r.y + _r.height);
  }

  /** Draws each node with its own icon, the expanded one while it is expanded. */
  private static class Renderer extends DefaultTreeCellRenderer
  {
    public Component getTreeCellRendererComponent(JTree aTree, Object aValue,
      boolean aSelected, boolean aExpanded, boolean aLeaf, int aRow, boolean aFocus)
    {
      super.getTreeCellRendererComponent(aTree, aValue, aSelected, aExpanded, aLeaf, aRow,
        aFocus);
      if (aValue instanceof MTreeNodeWithRenderingInfo)
      {
        final MTreeNodeWithRenderingInfo _n = (MTreeNodeWithRenderingInfo)aValue;
        final Icon _icon = aExpanded && _n.getExpandedIcon() != null
          ? _n.getExpandedIcon() : _n.getIcon();
        setIcon(_icon);
      }
      return this;
    }
  }

  /** Double click edits; the popup trigger selects the node and shows its menu. */
  private class MouseO extends MouseAdapter
  {
    public void mousePressed(MouseEvent aEvent)
    {
      maybePopup(aEvent);
      if (aEvent.getClickCount() == 2 && !aEvent.isPopupTrigger()
        && getPathForLocation(aEvent.getX(), aEvent.getY()) != null)
      {
        maybeEdit();
      }
    }

    public void mouseReleased(MouseEvent aEvent)
    {
      maybePopup(aEvent);
    }

    private void maybePopup(MouseEvent aEvent)
    {
      final TreePath _path = getPathForLocation(aEvent.getX(), aEvent.getY());
      if (aEvent.isPopupTrigger() && _path != null)
      {
        showMenu(_path);
      }
    }
  }

  private class AddAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent aEvent)
    {
      maybeAdd();
    }
  }

  private class DeleteAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent aEvent)
    {
      maybeDelete();
    }
  }
}
