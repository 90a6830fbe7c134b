package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CVObservable;

/**
 * Represents an option in the program either in source
 */
public class COption extends CLDString
    {
    private COString iNickName;
    private CVObservable iOnList = null;
    private CSISModel iSM;    
    public COption(
        CLanguages aLanguages,
        CSISModel aSM,
        CVObservable aOnList
        )
        {
        super(aLanguages);
        iOnList=aOnList;
        iSM=aSM;
        // The nickname is checked against the model's reserved keywords.
        iNickName = new CNickName(aSM);
        addPrivate(iNickName);
        }
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone()
        {
        // The clone belongs to no list. setOnList must be called before getInPKG.
        COption cloned = new COption(iLanguages,iSM,null);
        cloneLDS(cloned);
        cloned.getNickName().set(getNickName().get());
        cloned.clearModified();
        return cloned;
        }
    /**
     * PKG keyword of this option, numbered from 1 by its position in the list
     */
    public String getInPKG()
        {
        // The keyword comes from the position in the list: index 0 gives "option1".
        int index = iOnList.indexOf(this);
        return "option"+(index+1);
        }
    /**
     * Getter
     */
    public COString getNickName()
        {
        return iNickName;
        }
    /**
     * Getter
     */
    public CVObservable getOnList()
        {
        return iOnList;
        }

	public void setOnList(CVObservable aL)
		{
		iOnList=aL;
		}
    }
