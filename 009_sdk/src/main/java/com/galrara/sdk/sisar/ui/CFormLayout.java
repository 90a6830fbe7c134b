package com.galrara.sdk.sisar.ui;

import com.galrara.sdk.util.assertion.Assert;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

/**
 * Lays out the children of a CFormJPanel top to bottom. Children whose layout type has KTwoColumns
 * set come as label/field pairs in two columns; all others are full-width rows. A row's height is
 * its preferred height, and rows are separated by iVGap.
 */
public class CFormLayout implements LayoutManager, MFormLayoutType
	{

	private int iHGap=10;
	private int iVGap=5;

	protected int getLayoutType(Component aComp)
		{
		// The parent must be a CFormJPanel, or this cast throws ClassCastException.
		return ((CFormJPanel)aComp.getParent()).getLayoutType(aComp);
		}
	private int iRigthColOffset;
	/**
	 * Reads only the even indices, which are the labels, because the vector holds consecutive
	 * label/field pairs. Labels of 60 and 80 pixels with a gap of 10 give 90. An empty vector
	 * gives just iHGap.
	 */
	protected int getRigthColOffset(Vector aSmallComponents)
		{
		int width=0;
		//only interested in small components (the label of each pair)
		for(int i=0;i<aSmallComponents.size();i+=2)
			{
			Component comp=(Component)aSmallComponents.elementAt(i);
			Assert.assert_((getLayoutType(comp) & KTwoColumns)!=0);
			Dimension dim=comp.getPreferredSize();
			if(dim.width>width)
				width=dim.width;
			}
		
		return width+iHGap;

		}

	public CFormLayout(int aHGap,int aVGap)
		{
		iHGap=aHGap;
		iVGap=aVGap;
		}

	public CFormLayout()
		{
		
		}

	public void addLayoutComponent(String name, Component comp)
		{
		//do nothing   
		}

	/**
	 * Each component spans the full width at its preferred height. Returns the y below the last
	 * row's trailing gap, where the next run starts.
	 */
	protected int layoutBigComponents(Vector aBigComps,int anX,int anY,int aWidth)
		{
		
		int size=aBigComps.size();
		for(int i=0;i<size;++i)
			{
			Component comp=(Component)aBigComps.elementAt(i);
			Dimension dim=comp.getPreferredSize();
			comp.setBounds(anX,anY,aWidth,dim.height);
			anY+=(dim.height+iVGap);
			}
			
		return anY;
		}

	/*
	precondition: aTwoCols.size() is guaranteed to be even
	*/
	protected int layoutTwoColComponents(Vector aTwoCols,int anX,int anY,int aWidth)
		{
		
		int size=aTwoCols.size();
		Assert.assert_(size%2==0,"two col components: "+size);
		
		for(int i=0;i<size;i+=2)
			{
			Component label=(Component)aTwoCols.elementAt(i);
			Component comp =(Component)aTwoCols.elementAt(i+1);
			
			// KKeepPreferred: the right column keeps its preferred width
			boolean isSecond=(getLayoutType(comp) & KKeepPreferred)!=0;			
			Dimension dim=comp.getPreferredSize();
			
			// The label takes the field's height, not its own, so each pair stays aligned on one
			// row.
			label.setBounds(anX,anY,iRigthColOffset,dim.height);
			// With KKeepPreferred set, the field keeps its preferred width. Otherwise it fills the
			// rest of the row, e.g. 400 - 90 = 310.
			comp.setBounds(anX+iRigthColOffset,anY,isSecond?dim.width:aWidth-iRigthColOffset,dim.height);
			anY+=(dim.height+iVGap);
			}
		return anY;
		}

	protected int layoutComponents(Vector aComps,boolean aTwoCols,int anX,int anY,int aWidth)
		{
		return aTwoCols?layoutTwoColComponents(aComps,anX,anY,aWidth)
						:layoutBigComponents(aComps,anX,anY,aWidth);
		}

	
	public void layoutContainer(Container parent)
		{
		Insets insets=parent.getInsets();

		int parentWidth=parent.getWidth()-insets.left-insets.right;
		
		int x=insets.left,y=insets.top;
		
		int compCount=parent.getComponentCount();
		
		
		//first pass: get information of small component we need
		Vector offSetCheckComps=new Vector();
		for(int i=0;i<compCount;++i)
			{
			Component comp=parent.getComponent(i);
			int layoutType=getLayoutType(comp);
			if((layoutType & KTwoColumns)!=0)//2 col
				{
				offSetCheckComps.addElement(comp);
				}
			
			}
			
		// Must run before the second pass, because layoutTwoColComponents reads iRigthColOffset.
		// All pairs share one label column width.
		iRigthColOffset=getRigthColOffset(offSetCheckComps);

		//second pass: segment components into runs of the same kind
		//(two col or big) and layout them one by one
		Vector compSegment=new Vector();
		
		int lastLayoutType=-1;
		boolean lastTwoCol=false;
		for(int i=0;i<compCount;++i)
			{
			Component comp=parent.getComponent(i);
			// Each run of the same kind is laid out when the kind changes, so a two-column run
			// must hold a whole number of pairs.
			lastLayoutType=getLayoutType(comp);
			if(i==0)
				lastTwoCol=(lastLayoutType & KTwoColumns)!=0;
			else if(lastTwoCol!=((lastLayoutType & KTwoColumns)!=0))
				{
				//find layout type difference, should do the layout
				//for accumulated comps
				y=layoutComponents(compSegment,lastTwoCol,x,y,parentWidth); 
				compSegment.removeAllElements();
				lastTwoCol=(lastLayoutType & KTwoColumns)!=0;
				}
			compSegment.addElement(comp);
			}
		//layout remaining components
		layoutComponents(compSegment,((lastLayoutType&KTwoColumns)!=0),x,y,parentWidth);
		
		
		}

	public void removeLayoutComponent(Component comp)
		{
		//do nothing
		}

	/**
	 * Width and height are maxima taken separately, so they may come from different components.
	 */
	protected Dimension spaceRequiredFor(Vector aSmallType)
		{
		Dimension dim=new Dimension();
		for(int i=0;i<aSmallType.size();++i)
			{
			Dimension comDim=((Component)aSmallType.elementAt(i)).getPreferredSize();
			if(comDim.width>dim.width)
				dim.width=comDim.width;
			if(comDim.height>dim.height)
				dim.height=comDim.height;
			}
		return dim;
		}

	public Dimension preferredLayoutSize(Container parent)
		{
		
		int width=0,height=0,labelWidth=0,fieldWidth=0;
		
		int compCount=parent.getComponentCount();
		
		for(int i=0;i<compCount;++i)
			{
			Component comp=parent.getComponent(i);
			
			int layoutType=getLayoutType(comp);

			if((layoutType & KTwoColumns)!=0)
				{
				Assert.assert_((layoutType & KTwoColumns)!=0);
				//two col
				Component comps[]=new Component[2];
				comps[0]=comp;
				// A two-column component consumes the next child as its partner. A flagged last
				// child with no partner makes getComponent throw.
				comps[1]=parent.getComponent(++i);
				getLayoutType(comps[1]);

				Dimension dim=comps[0].getPreferredSize();
				if(dim.width>labelWidth)
					labelWidth=dim.width;

				dim=comps[1].getPreferredSize();
				if(dim.width>fieldWidth)
					fieldWidth=dim.width;
				
				// A pair's row is as tall as its taller member.
				height+=(comps[0].getPreferredSize().height>comps[1].getPreferredSize().height?comps[0].getPreferredSize().height:comps[1].getPreferredSize().height);
				}
			else
				{
				Dimension dim=comp.getPreferredSize();
				height+=dim.height;
				if(dim.width>width)
					width=dim.width;
				}
			height+=iVGap;

				
			}
			
			if(compCount>0)
				height-=iVGap;//no gap after the last row

			// All pairs share one label column, as wide as the widest label, so they need the
			// widest label, the gap and the widest field. With labels of 100 and 60, a gap of 10
			// and fields of 120 and 80, that is 230.
			if(labelWidth+fieldWidth>0 && labelWidth+iHGap+fieldWidth>width)
				width=labelWidth+iHGap+fieldWidth;
						
		Insets insets = parent.getInsets();
	    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
		}

	public Dimension minimumLayoutSize(Container parent)
		{
		// Minimum and preferred sizes are the same, so the form is never laid out smaller than its
		// preferred size.
		return preferredLayoutSize(parent);
		}
	}
