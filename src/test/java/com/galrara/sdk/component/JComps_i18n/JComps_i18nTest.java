/*
 * Sets fi_FI as the default locale, lets setComponentProperties fill the UIManager, and checks
 * that file chooser and option pane keys hold English texts. The default locale is restored in
 * finally so that later tests run under the one they began with; the UIManager values are left as
 * set.
 */
package com.galrara.sdk.component.JComps_i18n;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.swing.UIManager;

import org.junit.Test;

public class JComps_i18nTest {

	@Test
	public void choosersGetTheTextsOfALocaleSwingLacks() {
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("fi", "FI"));
			JComps_i18n.setComponentProperties();
			assertEquals("Create new folder", UIManager.get("FileChooser.newFolderToolTipText"));
			assertEquals("Up one level", UIManager.get("FileChooser.upFolderToolTipText"));
			assertEquals("Cancel", UIManager.get("FileChooser.cancelButtonText"));
			assertEquals("New folder", UIManager.get("FileChooser.newFolderAccessibleName"));
			assertEquals("Yes", UIManager.get("OptionPane.yesButtonText"));
		} finally {
			Locale.setDefault(before);
		}
	}
}
