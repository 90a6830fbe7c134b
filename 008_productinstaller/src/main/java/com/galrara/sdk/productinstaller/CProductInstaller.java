/*
 * Starts the installer. It switches Swing to the system look and feel, reads the license text from
 * the installer jar named in the resources, and opens a CSplashFrame with that text.
 * try-with-resources closes the jar when the block ends. An unreadable jar only prints a message,
 * and main exits with status 1 on any other exception.
 */
package com.galrara.sdk.productinstaller;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;

import javax.swing.UIManager;

public class CProductInstaller {
    public CProductInstaller()
    {
        File lJarFile = new File(CResManager.getResourceString("JarName"));
		
		try {
		    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		    System.err.println(CResManager.getResourceString("ProductInstallerLookAndFeelError"));
		}
		
        try (JarFile lJar = new JarFile(lJarFile)) {
            String lLicenseText = new CJarReader(lJar).getLicenseTxt(CResManager.getResourceString("LicenseSdkPkg"));
            new CSplashFrame(lLicenseText);
        }
        catch (IOException e)
        {
            System.out.println(CResManager.getResourceString("ProductInstallerIOExceptionMessage")+lJarFile);
        }
    }
    public static void main(String[] args)
    {
        try
        {
            new CProductInstaller();
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
}
