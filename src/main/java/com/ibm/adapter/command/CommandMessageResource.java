/*
 * Looks up user-facing message text by key in a resource bundle through a lazily created single
 * instance, with a plain variant and a MessageFormat-filled variant. The public constants are
 * message keys, each equal to its own name, so when the bundle or the key is missing, the plain
 * getString returns the key itself. The bundle is held in a static field that only the private
 * constructor assigns.
 */
package com.ibm.adapter.command;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * I18N 
 *
 */
public class CommandMessageResource 
{

    private static ResourceBundle bundle;
    private static CommandMessageResource instance = null;

    public static String ERR_RETRIEVING_AGENT                           = "ERR_RETRIEVING_AGENT";
    public static String ERR_RETRIEVING_INIT_PROPERTIES                 = "ERR_RETRIEVING_INIT_PROPERTIES";
    public static String ERR_FILE_NOT_FOUND                             = "ERR_FILE_NOT_FOUND";
    public static String ERR_SETTING_PROPERTY                           = "ERR_SETTING_PROPERTY";
    public static String ERR_INITIALIZING_AGENT                         = "ERR_INITIALIZING_AGENT";
    public static String ERR_RETRIEVING_SEARCH_PARAMETERS               = "ERR_RETRIEVING_SEARCH_PARAMETERS";   
    public static String ERR_PERFORMING_QUERY                           = "ERR_PERFORMING_QUERY";   
    public static String ERR_PERFORMING_IMPORT                          = "ERR_PERFORMING_IMPORT";   
    public static String ERR_RETRIEVING_WRITER                          = "ERR_RETRIEVING_WRITER";   
    public static String ERR_INITIALIZING_WRITER                        = "ERR_INITIALIZING_WRITER";   
    public static String ERR_WRITING_TO_WORKSPACE                       = "ERR_WRITING_TO_WORKSPACE";   
    public static String ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROPERTIES = "ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROPERTIES";   
    public static String ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROJECT    = "ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROJECT";   
    public static String ERR_CREATING_INTERFACE_DEFINITION              = "ERR_CREATING_INTERFACE_DEFINITION";   
    public static String ERR_CREATING_METHOD_DEFINITION                 = "ERR_CREATING_METHOD_DEFINITION";   
    public static String ERR_PROCESSING_XML                             = "ERR_PROCESSING_XML";   
    public static String ERR_LIBRARY_NOT_FOUND                          = "ERR_LIBRARY_NOT_FOUND";   
    public static String ERR_COPYING_FILES                            	= "ERR_COPYING_FILES";   
    public static String ERR_UPDATING_ANT_FILE                        	= "ERR_UPDATING_ANT_FILE";   
    public static String ERR_SELECTING_NODE                        		= "ERR_SELECTING_NODE";   
 
	public static String MSG_DATA_TYPE_GENERATE                 		= "MSG_DATA_TYPE_GENERATE";   
	public static String MSG_DATA_TYPE_IMPORT                 			= "MSG_DATA_TYPE_IMPORT";   
	public static String MSG_DATA_TYPE_DONE                 			= "MSG_DATA_TYPE_DONE";
	public static String MSG_DATA_TYPE_FAILED                 			= "MSG_DATA_TYPE_FAILED";   

	public static String MSG_INTERFACE_TYPE_GENERATE                 	= "MSG_INTERFACE_TYPE_GENERATE";
	public static String MSG_INTERFACE_TYPE_INTERFACE                 	= "MSG_INTERFACE_TYPE_INTERFACE";
	public static String MSG_INTERFACE_TYPE_METHOD                 		= "MSG_INTERFACE_TYPE_METHOD";   
	public static String MSG_INTERFACE_TYPE_DONE                 		= "MSG_INTERFACE_TYPE_DONE";   
	public static String MSG_INTERFACE_TYPE_FAILED                 		= "MSG_INTERFACE_TYPE_FAILED";   
	public static String MSG_PROCESSING_FILE                 		  	= "MSG_PROCESSING_FILE";   
	public static String MSG_PROCESSING_DONE                 		  	= "MSG_PROCESSING_DONE";   
	public static String MSG_PROPERTY_DISABLED                 			= "MSG_PROPERTY_DISABLED";   
    /**
     * Loads the bundle for the default locale; a missing bundle is recorded as null instead of
     * failing construction.
     */
    private CommandMessageResource()
    {
        try {
            bundle = ResourceBundle.getBundle("com.ibm.adapter.command.CommandMessageResource");
        } catch (MissingResourceException mre) {
            bundle = null;
        }
    }
    
    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static CommandMessageResource Instance()
    {
        if (instance == null) {
            instance = new CommandMessageResource();
        }
        return instance;
    }
    
    
    /**
     * Without a bundle, getString("ERR_FILE_NOT_FOUND") simply yields "ERR_FILE_NOT_FOUND", and
     * the same happens when a loaded bundle lacks the key.
     */
    public String getString(String ID)
    {
		try {
			return (bundle != null) ? bundle.getString(ID) : ID;
		} catch (MissingResourceException t) {
			return ID;
		}
    }

    /**
     * Fills the placeholders of the bundle pattern from arg: a pattern such as "Processing {0}"
     * with {"a.cbl"} gives "Processing a.cbl". A key missing from the bundle propagates
     * MissingResourceException from this method.
     */
    public final String getString(String ID, Object[] arg)
    {
        String basemsgfmt = bundle.getString(ID);
        try {
            MessageFormat msgfmt = new MessageFormat(basemsgfmt);
            return msgfmt.format(arg);
        } catch (IllegalArgumentException iae) {
            return basemsgfmt;
        }
    }
}
