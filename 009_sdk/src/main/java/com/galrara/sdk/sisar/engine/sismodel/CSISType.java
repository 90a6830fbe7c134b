/*
 * Six-way choice of what a SIS file contains. Each KSIS constant is the index of its label in
 * iStrings, so the two must stay in the same order.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.engine.CSXChoiceList;

public class CSISType extends CSXChoiceList
	{
	public static final int KSISApp=0;
	public static final int KSISSystem=1;
	public static final int KSISOption=2;
	public static final int KSISConfig=3;
	public static final int KSISPatch=4;
	public static final int KSISUpgrade=5;

	private static final String iStrings[]=
		{
		"Contains an application",
		"Contains a shared component",
		"Contains an optional component",
		"Configures an existing component",
		"Patches an existing component",
		"Upgrades an existing component"

		};

	public CSISType()
		{
		super(iStrings);
		}
    /**
     * Imports from a similar type object
     */
    void importData(CSISType another)
        {
        // Copies only the selected index, not the label list.
        setSelected(another.getSelectedIndex());
        }
	}
