/*
 * Keeps the ordered set of locales a model is written in, each wrapped as a COLocale child. The
 * constructor seeds it with the configured default locale, or with the configured match for en/GB
 * when there is no default. It then registers an inner observer so that each later reported
 * addition or removal re-runs validation. validate marks the set invalid only while it is empty.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.engine.CLocaleConfig;
import com.galrara.sdk.sisar.engine.UnsupportedLanguageException;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.observer.MPLObserver;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.langconfig.CLocale;

/**
 * This represents a property composed of various COLocale
 * objects
 */
public class CLanguages extends CVObservable
    {
    private ContentO iContentO;
    public CLanguages()
        {
        super();
        iContentO = new ContentO();
        // The shared locale configuration must already exist, because both the default lookup and
        // the fallback read from it.
        Assert.notNull(
            CLocaleConfig.i
            );
        CLocale temp;
        temp = CLocaleConfig.i.getDefaultCLocale();
        if (temp==null)
        	{
        	add(new COLocale(CLocaleConfig.i.getMatchingLocale("en", "GB", null)));
			}
        else
        	{
            add(new COLocale(temp));
			}
        // Validation is run directly here because the observer that triggers it on changes is only
        // attached on the next line.
        validate();
        addPLObserver(iContentO);
        }
    /**
     * @param one
     */
    public void addLocale(CLocale one)
        {
        add(new COLocale(one));
        }
    /**
     * Adds the configured locale matching the given language, country and variant
     */
    public void addLocale(String aLanguage, String aCountry, String aVarient)
    	throws UnsupportedLanguageException
        {
        CLocale cToAdd=CLocaleConfig.i.getMatchingLocale(aLanguage, aCountry, aVarient);
        // A combination the configuration does not know is rejected with an exception instead of
        // adding a null locale.
        if( cToAdd==null)
        	{
        	throw new UnsupportedLanguageException();		
	    	}
        add(new COLocale(cToAdd));
        }
    /**
     * @param another
     */
    void importData(CLanguages another)
        {
        clear();
        addAll(another);
        }
    public void print()
        {
        int s = size();
        for(int i=0;i<s;i++)
            {
            COLocale ol = (COLocale)get(i);
            CLocale l = ol.get();
            System.out.println(l.toString());
            }
        }
    /**
     * @param one
     */
    public void removeLocale(CLocale one)
        {
        int s = size();
        for(int i=0;i<s;i++)
            {
            COLocale ol=(COLocale)get(i);
            CLocale l = ol.get();
            if(l.equals(one))
                {
                // Only the first equal locale is removed; if none matches, the assertion after the
                // loop fails.
                remove(i);
                return;
                }
            }
        Assert.fail();
        }
    /* (non-Javadoc)
     * @see com.galrara.sdk.sisar.observer.CVObservable#validate()
     */
    protected void validate()
        {
        if( isEmpty())
            {
            setThisValid(false,"No locales selected.");
            return;
            }
        super.validate();
        }
    /**
     * Inner observer whose only job is to re-validate the set after each reported addition or
     * removal, so the empty state is caught.
     */
    private class ContentO implements MPLObserver
        {
        ContentO()
            {
            super();
            }
        /* (non-Javadoc)
         * @see MPLObserver#propertyAdded(com.galrara.sdk.sisar.observer.CObservable, java.lang.Object, int)
         */
        public void propertyAdded(CObservable aO, Object aIO, int aI)
            {
            validate();
            }
        /* (non-Javadoc)
         * @see MPLObserver#propertyRemoved(com.galrara.sdk.sisar.observer.CObservable, java.lang.Object, int)
         */
        public void propertyRemoved(CObservable aO, Object aIO, int aI)
            {
            validate();
            }
        }
    }
