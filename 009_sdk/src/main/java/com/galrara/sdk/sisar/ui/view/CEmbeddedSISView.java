/*
 * Form for an embedded SIS entry: an editable SIS file chooser tied to the project root and a
 * read-only UID field ten columns wide. Its observer and model-update hooks do nothing.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.sismodel.CEmbeddedSISEntry;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.Insets;

public class CEmbeddedSISView extends CView
{
  public CEmbeddedSISView(
    final CWindow _window,
    final CEmbeddedSISEntry _e,
    final CFileName _root)
  {
    super(_window);
    addSISFileEditor(
      "SIS file:",
      's',
      _e.getFileName(),
      true,
      _root);
    addNonEditableTextField(
      "UID:",
      'u',
      _e.getUID(),
      10);
    restrictSize(400);
  }

  public void observableChanged(
    final CObservable _obs,
    final Object _arg)
  {
  }

protected void removeModelObservers()
{
}

protected void updateModel()
{
}
  
/**
 * Gives the form a five-pixel margin on every side through getInsets.
 */
private Insets iInsets = new Insets(5, 5, 5, 5);
public Insets getInsets()
{
    return(iInsets);
}
}
