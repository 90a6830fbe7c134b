/*
 * Checked exception whose message comes from the LanguageNotSupportedException_Message pattern in
 * the AIFBuilder_Exceptions bundle, with the unsupported language's name filled in.
 */
package com.galrara.sdk.AIFBuilder;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class CLanguageNotSupportedException extends Exception
    {
    public CLanguageNotSupportedException(String language)
        {
        super(createMessage(language));
        }

    private static String createMessage(String language)
        {
        ResourceBundle labels = ResourceBundle.getBundle("AIFBuilder_Exceptions");
        MessageFormat messageFormat = new MessageFormat(labels.getString("LanguageNotSupportedException_Message"));
        Object[] arguments = {language};
        String message = messageFormat.format(arguments);
        return message;
        }
    }
