package com.galrara.javax.telephony;

import com.galrara.epoc.etel.EtelException;
import com.galrara.javax.telephony.mobile.EpocGsmMobileProvider;

import javax.telephony.JtapiPeer;
import javax.telephony.Provider;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;

/**
 * The JTAPI peer of the phone. It serves one provider, "EpocGsmMobileProvider", shared by all
 * callers.
 */
public class EpocJtapiPeer implements JtapiPeer {

	private static final String KProviderName = "EpocGsmMobileProvider";
	private static EpocGsmMobileProvider cProvider;

	/**
	 * @param aProviderName "EpocGsmMobileProvider", or null for it.
	 * @exception ProviderUnavailableException if the name is unknown or the phone cannot be opened.
	 */
	public Provider getProvider(String aProviderName) {
		if (aProviderName != null && !aProviderName.equals(KProviderName))
			throw new ProviderUnavailableException("Unknown provider: " + aProviderName);
		synchronized (EpocJtapiPeer.class) {
			try {
				if (cProvider == null)
					cProvider = new EpocGsmMobileProvider(KProviderName);
				return cProvider;
			} catch (EtelException e) {
				throw new ProviderUnavailableException(e.getMessage());
			} catch (ResourceUnavailableException e) {
				throw new ProviderUnavailableException(e.getMessage());
			} catch (LinkageError e) {
				throw new ProviderUnavailableException("Phone not available: " + e);
			}
		}
	}
}
