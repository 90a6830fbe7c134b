package com.galrara.sdk.sisar.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel of a form. add(Component, int) appends the component and records its MFormLayoutType
 * flags (not an index), which CFormLayout reads through getLayoutType.
 */
public class CFormJPanel extends JPanel implements MFormLayoutType
	{
	/** Space left after a label or a component, in pixels. */
	public static final int KGap = 5;

	/** Layout flags of the children, held weakly so that removed children are not kept. */
	private WeakHashMap iLayoutTypes = new WeakHashMap();

	public CFormJPanel()
		{
		this(new CFormLayout());
		}

	public CFormJPanel(LayoutManager aLayout)
		{
		super(aLayout);
		}

	/** Appends aComp as the last row of the form with the given layout flags (0 = full width). */
	public Component add(Component aComp, int aLayoutType)
		{
		iLayoutTypes.put(aComp, new Integer(aLayoutType));
		return add(aComp);
		}

	/** The layout flags aComp was added with, 0 if none. */
	public int getLayoutType(Component aComp)
		{
		Integer type = (Integer)iLayoutTypes.get(aComp);
		return type == null ? 0 : type.intValue();
		}

	/** Leaves a gap to the right of the label's text. */
	public void addLabelSeparatorAfter(JLabel aLabel)
		{
		aLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, KGap));
		}

	/** Wraps the component so that a horizontal space follows it. */
	public JComponent hsa(JComponent aComp)
		{
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, KGap));
		panel.add(aComp, BorderLayout.CENTER);
		return panel;
		}

	/** Adds a titled separator as a full-width row and returns it. */
	public Component[] addSeparator(String aTitle)
		{
		CSeparator separator = new CSeparator(aTitle);
		add(separator, 0);
		return new Component[] { separator };
		}

	/** Adds a label and, beside it, the check boxes in one row. */
	public void addCheckBoxes(String aLabelName, JCheckBox[] aCheckBoxes)
		{
		add(new JLabel(aLabelName), KTwoColumns);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		for (int i = 0; i < aCheckBoxes.length; i++)
			{
			panel.add(i < aCheckBoxes.length - 1 ? hsa(aCheckBoxes[i]) : aCheckBoxes[i]);
			}
		add(panel, KTwoColumns | KKeepPreferred);
		}
	}
