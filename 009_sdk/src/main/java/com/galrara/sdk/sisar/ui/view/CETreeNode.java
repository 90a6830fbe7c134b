/*
 * Mirrors an observable SIS entry model as a Swing tree node and keeps the two in step. Each node
 * wraps one model object, takes a type code and icons from the object's class, and renders a label
 * into iString. A model change reruns updateString, and the resulting iString change calls
 * nodeChanged on the tree model. Additions to or removals from a container's child list create or
 * detach child nodes through insertNodeInto and removeNodeFromParent. insertChildModel and
 * removeChildModel change only the model and leave the tree to follow those notifications.
 * loadIcons must run before any node is built.
 */
package com.galrara.sdk.sisar.ui.view;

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
import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.COLocale;
import com.galrara.sdk.util.langconfig.CLocale;
import com.galrara.sdk.sisar.engine.sismodel.COpenFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.COption;
import com.galrara.sdk.sisar.engine.sismodel.COptionsSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CShowFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CWaitFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.MBranchSISEntry;
import com.galrara.sdk.sisar.observer.CLObservable;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CString;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.observer.MPLObserver;
import com.galrara.sdk.sisar.ui.CGUIFrontEnd;
import com.galrara.sdk.sisar.ui.CRIMTreeNode;
import com.galrara.sdk.util.assertion.Assert;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

public class CETreeNode
  extends CRIMTreeNode
  implements METreeNodeType
{
  /**
   * Type code from getTypeByClassType: KEntries, KIf/KElseif/KElse, KGroup and KConditional hold
   * children, the rest are leaves.
   */
  private int iType = 0;
  /**
   * The wrapped model object. It must be a CObservable, and a CLObservable for container types, as
   * the casts below require.
   */
  private Object iModel;
  /**
   * Stays null until setTreeModel runs. nodeViewChanged skips notification while it is null, but
   * addChildNode and removeChildNode use it without a check.
   */
  private DefaultTreeModel iTreeModel = null;
  /**
   * Label returned by toString. updateString writes it, and StringO forwards each change to the
   * tree model.
   */
  private CString iString = new CString();
  /**
   * Each node keeps its own observer instances in fields, so the weak registrations made in the
   * constructor have a live target for as long as the node exists.
   */
  private StringO iStringO = new StringO();
  private ModelO iModelO = new ModelO();
  private ChildO iChildO = new ChildO();

  /**
   * Sets whether children are allowed and picks icons by type, then wires the observers. Leaf
   * types get no expanded icon, and an unknown type fails the assertion.
   */
  public CETreeNode(
    final int _type,
    final Object _model)
  {
    iType = _type;
    iModel = _model;

    switch (iType)
    {
    case KEntries:
      setAllowsChildren(true);
      setIcon(iRIcon);
      setExpandedIcon(iERIcon);
      break;
    case KIf:
    case KElseif:
    case KElse:
      setAllowsChildren(true);
      setIcon(iCFIcon);
      setExpandedIcon(iECFIcon);
      break;
    case KComment:
    case KEmbeddedSIS:
    case KOptions:
    case KCopyFile:
    case KShowFile:
    case KApplicationCreatedFile:
    case KOpenFile:
    case KExecuteFile:
      setAllowsChildren(false);
      setIcon(iLIcon);
      break;
    case KGroup:
    case KConditional:
      setAllowsChildren(true);
      setIcon(iFIcon);
      setExpandedIcon(iEFIcon);
      break;
    default:
      Assert.fail();
      break;
    }

    // The node is its own user object, so renderers that call toString on it show iString.
    setUserObject(this);
    // The label is computed before StringO is attached, so this first set raises no nodeChanged;
    // iTreeModel is still null here anyway.
    updateString();
    iString.addWeakObserver(iStringO);
    final CObservable _o = (CObservable)iModel;
    _o.addWeakObserver(iModelO);
    // Only container models get the child-list observer.
    addChildO();
  }
  
  /**
   * Builds a whole subtree. The single-argument constructor sets up this node, then each element
   * of a container's list is wrapped recursively with the same tree model.
   */
  public CETreeNode(
    final CLObservable _list,
    final DefaultTreeModel _treeModel)
  {
    this(_list);
    setTreeModel(_treeModel);
    switch(iType)
    {
    case KEntries:
    case KGroup:
    case KConditional:
    case KIf:
    case KElseif:
    case KElse:
      final int _size = _list.size();
      for(int i = 0; i < _size; i++)
      {
        // Every element, leaf entries included, must be a CLObservable because of this cast.
        final CLObservable _childList = (CLObservable)_list.get(i);
        final CETreeNode _child = new CETreeNode(_childList, _treeModel);
        // insert adds the child directly without tree model events, which suits a subtree that is
        // not yet attached to the model.
        insert(_child, i);
      }
      break;
    }
  }

  /**
   * Derives the type from the model's class. A model matching no class yields 0, which fails the
   * assertion in the main constructor.
   */
  public CETreeNode(final Object _model)
  {
    this(getTypeByClassType(_model), _model);
  }
  
  /**
   * Inserts at the index equal to the model list's size. For a conditional, insertChildModel
   * clamps that index.
   */
  public void addChildModel(final Object _model)
  {
    final int _size = ((CLObservable)iModel).size();
    insertChildModel(_model, _size);
  }
  
  /**
   * Called by ChildO when the model reports an added item. It builds the full subtree for that
   * item and inserts it with insertNodeInto so the JTree is notified. The added object must be a
   * CLObservable.
   */
  private void addChildNode(
    final int _index,
    final Object _model)
  {
    final int _type = getTypeByClassType(_model);
    final CETreeNode _child = new CETreeNode((CLObservable)_model, iTreeModel);
    iTreeModel.insertNodeInto(_child, this, _index);
  }

  /**
   * Registers ChildO for the root list, conditionals, branches and groups, whose child lists are
   * shown as nodes.
   */
  private void addChildO()
  {
    if(iType == KEntries || iModel instanceof CConditionalSISEntry
      || iModel instanceof MBranchSISEntry
      || iModel instanceof CGroupSISEntry)
    {
      final CLObservable _o = (CLObservable)iModel;
      _o.addWeakPLObserver(iChildO);
    }
  }

  public Object getModel()
  {
    return(iModel);
  }
  
  public DefaultTreeModel getTreeModel()
  {
    return(iTreeModel);
  }

  public int getType()
  {
    return(iType);
  }

  /**
   * Returns the type of the first matching instanceof test. CVObservable is tested last, so the
   * specific entry classes win over it. Null or an unmatched object gives 0.
   */
  public static int getTypeByClassType(final Object _o)
  {
    int _type = 0;
    if (_o instanceof CConditionalSISEntry)
    {
      _type = KConditional;
    }
    else if (_o instanceof CElseSISEntry)
    {
      _type = KElse;
    }
    else if (_o instanceof CIfSISEntry)
    {
      _type = KIf;
    }
    else if (_o instanceof CElseifSISEntry)
    {
      _type = KElseif;
    }
    else if (_o instanceof CCommentSISEntry)
    {
      _type = KComment;
    }
    else if (_o instanceof CEmbeddedSISEntry)
    {
      _type = KEmbeddedSIS;
    }
    else if (_o instanceof COptionsSISEntry)
    {
      _type = KOptions;
    }
    else if (_o instanceof CCopyFileSISEntry)
    {
      _type = KCopyFile;
    }
    else if (_o instanceof CShowFileSISEntry)
    {
      _type = KShowFile;
    }
    else if (_o instanceof CCreatedFileSISEntry)
    {
      _type = KApplicationCreatedFile;
    }
    else if (_o instanceof COpenFileSISEntry)
    {
      _type = KOpenFile;
    }
    else if (_o instanceof CExecuteFileSISEntry)
    {
      _type = KExecuteFile;
    }
    else if (_o instanceof CGroupSISEntry)
    {
      _type = KGroup;
    }
    else if (_o instanceof CVObservable)
    {
      _type = KEntries;
    }
    return _type;
  }
  
  /**
   * Adds to this node's model, not to the tree; the node appears once the model reports the
   * addition. Plain containers insert at the index. A conditional sets its if or else slot
   * directly and puts an else-if into its else-if list, and any other child type fails the
   * assertion.
   */
  public void insertChildModel(
    final Object _model,
    final int _index)
  {
    int _i = _index;
    final CLObservable _list = (CLObservable)iModel;
    final int _ct = getTypeByClassType(_model);
    final CObservable _child = (CObservable)_model;
    switch (iType)
    {
    case KEntries:
    case KGroup:
    case KIf:
    case KElse:
    case KElseif:
    {
      _list.add(_i, _child);
      break;
    }
    case KConditional:
    {
      final CConditionalSISEntry _cond =
        (CConditionalSISEntry)iModel;
      switch (_ct)
      {
      case KIf:
        _cond.getIf().set(_child);
        break;
      case KElseif:
        // the node index counts the if branch, the else-if list does not
        final boolean _containsIf = _cond.getIf().get() != null;
        // With an if present and two else-ifs, index 0 is raised to 1, the cap is 3 and the list
        // position is 0. Index 5 is capped to 3 and becomes 2, which appends.
        if (_containsIf && _i < 1)
        {
          _i = 1;
        }
        final CLObservable _elseifs = _cond.getElseifs();
        int _max =
          _containsIf ?
            _elseifs.size() + 1
            : _elseifs.size();
        if (_i > _max)
        {
          _i = _max;
        }
        _i = _containsIf ? _i - 1 : _i;
        _elseifs.add(_i, _child);
        break;
      case KElse:
        _cond.getElse().set(_child);
        break;
      default:
        Assert.fail("Illegal entry type for Conditional");
        break;
      }
      break;
    }
    default:
      Assert
        .fail("Attempt to add a child to a node that does not support them");
      break;
    }
  }

  /**
   * Fills the icons shared by all nodes. Call this before constructing any node, or the nodes
   * receive null icons.
   */
  public static void loadIcons()
  {
    iRIcon = loadImageIcon("tree-root.gif");
    iERIcon =
      loadImageIcon("tree-expanded-root.gif");
    iFIcon = loadImageIcon("tree-folder.gif");
    iEFIcon =
      loadImageIcon("tree-expanded-folder.gif");
    iCFIcon =
      loadImageIcon("tree-cond-folder.gif");
    iECFIcon =
      loadImageIcon("tree-expanded-cond-folder.gif");
    iLIcon = loadImageIcon("tree-leaf.gif");
  }
  
  /**
   * Resolves the bare file name through CGUIFrontEnd and loads the image from the resulting path.
   */
  private static ImageIcon loadImageIcon(final String _fileName)
  {
    final String _rfn = CGUIFrontEnd.getGraphicFileName(_fileName);
    return(new ImageIcon(_rfn));
  }

  /**
   * Tells the tree model that this node's label changed so the JTree redraws it. It does nothing
   * before setTreeModel.
   */
  private void nodeViewChanged()
  {
    if (iTreeModel != null)
    {
      iTreeModel.nodeChanged(this);
    }
  }
  
  /**
   * Removes model items one at a time from index 0. The loop counts tree nodes, so it ends only as
   * each removal reaches ChildO.propertyRemoved and detaches node 0.
   */
  public void removeAllChildModels()
  {
    while(getChildCount() > 0)
    {
      removeChildModel(0);
    }
  }
  
  /**
   * Removes the model item at a node index, and the tree follows through ChildO. For a
   * conditional, the index selects a branch from the conditional's own list. An if or else is
   * cleared by setting its slot to null, and an else-if is removed from the else-if list by
   * identity.
   */
  public void removeChildModel(final int _index)
  {
    switch (iType)
    {
    case KEntries:
    case KGroup:
    case KIf:
    case KElse:
    case KElseif:
    {
      final CLObservable _list = (CLObservable)iModel;
      _list.remove(_index);
      break;
    }
    case KConditional:
    {
      final CConditionalSISEntry _cand =
        (CConditionalSISEntry)iModel;
      final CVObservable _o = (CVObservable)_cand.get(_index);
      if (_o instanceof CIfSISEntry)
      {
        _cand.getIf().set(null);
      }
      else if (_o instanceof CElseifSISEntry)
      {
        _cand.getElseifs().remove(_o);
      }
      else if (_o instanceof CElseSISEntry)
      {
        _cand.getElse().set(null);
      }
      else
      {
        Assert.fail();
      }
      break;
    }
    default:
      Assert.fail();
      break;
    }
  }

  /**
   * Looks up the item with indexOf on this node's model and removes it by index. The assertion
   * requires the item to be present.
   */
  public void removeChildModel(final Object _model)
  {
    final CLObservable _list = (CLObservable)iModel;
    final int _index = _list.indexOf((CObservable)_model);
    Assert.assert_(_index != -1);
    removeChildModel(_index);
  }

  /**
   * Detaches the child node through the tree model so the JTree receives a removal event.
   */
  private void removeChildNode(final int _index)
  {
    iTreeModel.removeNodeFromParent((MutableTreeNode)getChildAt(_index));
  }

  private void removeChildO()
  {
    if(iType == KEntries || iModel instanceof CConditionalSISEntry
      || iModel instanceof MBranchSISEntry
      || iModel instanceof CGroupSISEntry)
    {
      final CLObservable _o = (CLObservable)iModel;
      _o.removeWeakPLObserver(iChildO);
    }
  }
  
  public void setTreeModel(final DefaultTreeModel _treeModel)
  {
    iTreeModel = _treeModel;
  }

  /**
   * A locale-dependent source renders as a braced list with one quoted string per locale, such as
   * {"a.txt", "b.txt"}. Otherwise it renders as one quoted source, and an entry with no source
   * gives an empty string.
   */
  private static String sourceToPretty(final CFileSISEntry _e)
  {
    final StringBuffer _buf = new StringBuffer();
    if (_e.hasSource())
    {
      if (_e.getSourceDependsOnLocale().get())
      {
        _buf.append(toPretty(_e.getSources()));
      }
      else
      {
        _buf.append("\"");
        _buf.append(_e.getSource().get());
        _buf.append("\"");
      }
    }
    else
    {
      _buf.append("");
    }
    return (_buf.toString());
  }

  /**
   * No destination gives an empty string. Drive C with path p renders as C:"p". The drive value
   * Any drops the prefix and renders as "p" (on any drive).
   */
  private static String targetToPretty(final CFileSISEntry _e)
  {
    final StringBuffer _buf = new StringBuffer();
    if (!_e.hasDestination())
    {
      return ("");
    }
    else
    {
      final String _drv =
        (String)_e.getDestinationDrive().getSelected();
      final String _path = _e.getDestinationPath().get();
      // The selected drive must be non-null, since equals is called on it.
      final boolean _a = _drv.equals("Any");
      if (!_a)
      {
        _buf.append(_drv + ":");
      }
      _buf.append("\"");
      _buf.append(_path);
      _buf.append("\"");
      if (_a)
      {
        _buf.append(" (on any drive)");
      }
    }
    return (_buf.toString());
  }

  /**
   * Collects the string's text for each locale, in the order of its locale list.
   */
  private static List toList(final CLDString _string)
  {
    final CLObservable _locales = _string.getLocales();
    final List _list = new LinkedList();
    for (int _i = 0, _len = _locales.size(); _i < _len; _i++)
    {
      final COLocale _e = (COLocale)_locales.get(_i);
      final CLocale _code = _e.get();
      final String _compStr = _string.get(_code);
      _list.add(_compStr);
    }
    return (_list);
  }

  /**
   * Builds one inner list per option, each holding that option's text per locale.
   */
  private static List toListList(final COptionsSISEntry _options)
  {
    final List _list = new LinkedList();
    for (int _i = 0, _len = _options.size(); _i < _len; _i++)
    {
      _list.add(toList((COption)_options.get(_i)));
    }
    return (_list);
  }

  private static String toPretty(final CLDString _string)
  {
    return (toPretty(toList(_string)));
  }

  /**
   * Two options in two languages render as {{"Yes", "Ja"}, {"No", "Nein"}}, and no options give
   * {}.
   */
  private static String toPretty(final COptionsSISEntry _options)
  {
    final StringBuffer _buf = new StringBuffer();
    final Iterator _i = toListList(_options).iterator();
    _buf.append("{");
    while (_i.hasNext())
    {
      final List _list = (List)_i.next();
      _buf.append(toPretty(_list));
      if (_i.hasNext())
      {
        _buf.append(", ");
      }
    }
    _buf.append("}");
    return (_buf.toString());
  }

  /**
   * Quotes each string and joins them with a comma and a space, so [a, b] becomes {"a", "b"} and
   * an empty list becomes {}.
   */
  private static String toPretty(final List _list)
  {
    final StringBuffer _buf = new StringBuffer();
    final Iterator _i = _list.iterator();
    _buf.append("{");
    while (_i.hasNext())
    {
      final String _e = (String)_i.next();
      _buf.append("\"");
      _buf.append(_e);
      _buf.append("\"");
      if (_i.hasNext())
      {
        _buf.append(", ");
      }
    }
    _buf.append("}");
    return (_buf.toString());
  }

  /**
   * Returns the cached label without recomputing it.
   */
  public String toString()
  {
    return(iString.get());
  }

  /**
   * Forwards each label change to the tree model as a nodeChanged event.
   */
  private class StringO
    implements MObserver
  {
    StringO()
    {
      super();
    }
    
    public void observableChanged(
      final CObservable _o,
      final Object _a)
    {
      nodeViewChanged();
    }
  }
  
  /**
   * Recomputes the label whenever the wrapped model reports a change.
   */
  private class ModelO
    implements MObserver
  {
    ModelO()
    {
      super();
    }

     public void observableChanged(
      final CObservable _o,
      final Object _a)
    {
      updateString();
    }
  }

  /**
   * Keeps child nodes in step with the model's child list. The reported location is used as the
   * node index, so node order matches list order.
   */
  private class ChildO
    implements MPLObserver
  {
    ChildO()
    {
      super();
    }
    
    public void propertyAdded(
      final CObservable _obs,
      final Object _prop,
      final int _loc)
    {
      addChildNode(_loc, _prop);
    }
  
    public void propertyRemoved(
      final CObservable _obs,
      final Object _prop,
      final int _loc)
    {
      removeChildNode(_loc);
    }
  }

  /**
   * Builds the label from the type and the model's current values. The root list, conditionals and
   * else branches use fixed text. Each set on iString reaches the tree through StringO.
   */
  private void updateString()
  {
    switch(iType)
    {
    case KEntries:
      iString.set("Entries");
      break;
    case KIf:
      final CIfSISEntry _ie = (CIfSISEntry)iModel;
      iString.set("if " + _ie.getExpression().get());
      break;
    case KElse:
      iString.set("else");
      break;
    case KElseif:
      final CElseifSISEntry _eie = (CElseifSISEntry)iModel;
      iString.set("else if " + _eie.getExpression().get());
      break;
    case KConditional:
      iString.set("Conditional");
      break;
    case KOptions:
      final COptionsSISEntry _options = (COptionsSISEntry)iModel;
      iString.set("Options: " + toPretty(_options));
      break;
    case KComment:
      final CCommentSISEntry _comment = (CCommentSISEntry)iModel;
      iString.set("Comment: " + _comment.getComment().get());
      break;
    case KEmbeddedSIS:
      final CEmbeddedSISEntry _embedded = (CEmbeddedSISEntry)iModel;
      iString.set("Embedded SIS: " + _embedded.getFileName().get());
      break;
    case KGroup:
      final CGroupSISEntry _group = (CGroupSISEntry)iModel;
      String _label = _group.getLabel().get();
      // An empty label gives just "Group", and the label Tools gives "Group: Tools".
      _label = _label.equals("") ? _label : ": " + _label;
      iString.set("Group" + _label);
      break;
    case KCopyFile:
      final CCopyFileSISEntry _cfe = (CCopyFileSISEntry)iModel;
      final StringBuffer _buf1 = new StringBuffer();
      _buf1.append("Copy file: ");
      _buf1.append(sourceToPretty(_cfe));
      _buf1.append(" to ");
      _buf1.append(targetToPretty(_cfe));
      iString.set(_buf1.toString());
      break;
    case KShowFile:
      final CShowFileSISEntry _sfe = (CShowFileSISEntry)iModel;
      final StringBuffer _buf2 = new StringBuffer();
      _buf2.append("Show file: ");
      _buf2.append(sourceToPretty(_sfe));
      _buf2.append(" ");
      final int _button = _sfe.getButton().get();
      // A button value other than these four adds no text, leaving a trailing space.
      if (_button == CShowFileSISEntry.EContinueButtonOnly)
      {
        _buf2.append("(Continue only)");
      }
      else if (_button == CShowFileSISEntry.ESkipWithNo)
      {
        _buf2.append("(Skip with No)");
      }
      else if (_button == CShowFileSISEntry.EUndoWithNo)
      {
        _buf2.append("(Cancel with No)");
      }
      else if (_button == CShowFileSISEntry.EAbortWithNo)
      {
        _buf2.append("(Abort with No)");
      }
      iString.set(_buf2.toString());
      break;
    case KApplicationCreatedFile:
      final CCreatedFileSISEntry _created = (CCreatedFileSISEntry)iModel;
      final StringBuffer _buf3 = new StringBuffer();
      _buf3.append("Application created file: ");
      _buf3.append(targetToPretty(_created));
      iString.set(_buf3.toString());
      break;
    case KOpenFile:
      final COpenFileSISEntry _open = (COpenFileSISEntry)iModel;
      final StringBuffer _buf4 = new StringBuffer();
      _buf4.append("Open file: ");
      _buf4.append(targetToPretty(_open));
      _buf4.append(" ");
      _buf4.append("(");
      _buf4.append("source: ");
      _buf4.append(sourceToPretty(_open));
      _buf4.append(")");
      _buf4.append(" ");
      _buf4.append("\"");
      _buf4.append(_open.getMIMEType().get());
      _buf4.append("\"");
      _buf4.append(" ");
      // An open-file entry must be a CWaitFileSISEntry for this call, and its wait value must be
      // one of the two that waitToPretty accepts.
      _buf4.append(waitToPretty(_open));
      iString.set(_buf4.toString());
      break;
    case KExecuteFile:
      final CExecuteFileSISEntry _execute = (CExecuteFileSISEntry)iModel;
      final StringBuffer _buf5 = new StringBuffer();
      _buf5.append("Execute file: ");
      _buf5.append(targetToPretty(_execute));
      _buf5.append(" ");
      _buf5.append("(");
      _buf5.append("source: ");
      _buf5.append(sourceToPretty(_execute));
      _buf5.append(")");
      _buf5.append(" ");
      // A value other than these three adds no text, leaving a trailing space.
      final int _when = _execute.getWhen().get();
      if (_when == CExecuteFileSISEntry.EWhenInstalling)
      {
        _buf5.append("(during install)");
      }
      else if (_when == CExecuteFileSISEntry.EWhenUninstalling)
      {
        _buf5.append("(during uninstall)");
      }
      else if (_when == CExecuteFileSISEntry.EBothInstallingUninstalling)
      {
        _buf5.append("(both during install and uninstall)");
      }
      iString.set(_buf5.toString());
      break;
    default:
      break;
    }
  }
  
  /**
   * Only EWaitUntilClosed and ECloseUponCompletionOfInstall are valid; any other value fails the
   * assertion.
   */
  private static String waitToPretty(final CWaitFileSISEntry _e)
  {
    final int _wait = _e.getWait().get();
    if (_wait == CWaitFileSISEntry.ECloseUponCompletionOfInstall)
    {
      return "(close when install complete)";
    }
    else if(_wait == CWaitFileSISEntry.EWaitUntilClosed)
    {
      return "(wait until closed, then continue install)";
    }
    else
    {
      Assert.fail();
      return(null);
    }
  }

  /**
   * Shared by all nodes and null until loadIcons runs.
   */
  private static Icon iRIcon;
  private static Icon iERIcon;
  private static Icon iFIcon;
  private static Icon iEFIcon;
  private static Icon iCFIcon;
  private static Icon iECFIcon;
  private static Icon iLIcon;
}
