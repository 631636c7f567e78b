/*
 * Writes an import result into the workspace through a workspace resource writer found by QName.
 * execute reads the debug flag and write properties from the command context and passes the
 * inherited importResult to writeToWorkspace. That method looks up the writer, initializes it to
 * obtain its property group, sets each configured writer property, then writes and keeps the
 * returned URI for getDataTypeURI. The import result is cleared afterwards whether or not the
 * write succeeded.
 */
package com.ibm.adapter.command;

import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.wtp.emf.common.deploy.ICommand;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 *  This class is responsible for performing the work instantiated 
 *  by the Write To Workspace Command.  It sets the writer properties
 *  and coordinates with the specified workspace writer in writing
 *  out data types.
 *  
 */
public class WriteToWorkspaceCommand extends Command implements ICommand {

	/**
	 * Set from the context's debug entry when present; when true and the writer returns a URI, the
	 * written location is printed.
	 */
	private boolean DEBUG = false;	
	
	/**
	 * Set by each successful write, possibly to null; a failed write leaves the previous value in
	 * place.
	 */
	private URI dataTypeURI = null;

	/**
	 *  No-op for this command.
	 */
	public void init(Object[] selection) {
		// no-op
	}

	/*
	 *  Executes this command, writing the current import result
	 *  to the workspace and clearing it afterwards.
	 */
	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context)
		throws CoreException {
			
		Map properties = context.getConfigurationProperties();
		String debug = (String)properties.get(ICommandConstants.ANT_DEBUG);
		if (debug != null) {
			DEBUG = new Boolean(debug).booleanValue();
		}
			
		try {
			// writeProperties is read from the context only while still null, so properties
			// already on this command take precedence.
			if (writeProperties == null) {
				writeProperties = (WriteProperties) properties.get(WriteProperties.PROPERTY_TYPE);
			}
			writeToWorkspace(importResult);
		}
		finally {
			// Clearing in finally drops the result even after a failure, so a later execute passes
			// null to the writer unless an import sets the field again.
			importResult = null;
		}
		return true;
	}

	// This is the method which coordinates with the workspace
	// resource writer (as represented as writer).	
	private void writeToWorkspace(
		IImportResult importResult) throws CoreException {

		// The type string names the writer and is repeated in each error message.
		QName qName             = QnameHelper.createQName(
			writeProperties.getType());
		IImportRegistry registry = RegistryFactory.getFactory().
			getAPIImportRegistry();
		IWorkspaceResourceWriter writer = null;
		try {
			writer = registry.
				getWorkspaceResourceWriterByName(qName);
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_RETRIEVING_WRITER, new String[] {qName.toString()})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}

		IPropertyGroup writerProperties = null;
		try {
			// initialize must come first because it returns the property group that the loop below
			// fills in.
			writerProperties = writer.initialize(environment,
				importResult);
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_INITIALIZING_WRITER, new String[] {qName.toString()})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}
		
		// Each configured name is a path into that group; values are set as strings in insertion
		// order.
		LinkedHashMap properties = writeProperties.getWriterProperties();
		Iterator it             = properties.keySet().iterator(); 
		while (it.hasNext()) {
			String propertyName = (String) it.next();
			String propertyValue = (String) properties.get(propertyName); 
			ISingleValuedProperty property = 
				(ISingleValuedProperty)writerProperties.
				getProperty(new Path(propertyName));
			try {
				property.setValueAsString(propertyValue);
			}
			catch (CoreException x) {
				// only failures with status code 4 are reported;
				// all others are ignored
				if (x.getStatus().getCode() == 4) {
					StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
						getString(CommandMessageResource.ERR_SETTING_PROPERTY, new String[] {propertyName, propertyValue})));
					msg.append(ICommandConstants.DOT);
					msg.append(x.getMessage());
					throwCoreException(msg.toString(), x);
				}
			}
		}

		try {
			// The filled property group and the same environment go to the write, and its return
			// value is kept for getDataTypeURI and the debug message.
			dataTypeURI = writer.writeToWorkspace(writerProperties, 
				environment);
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_WRITING_TO_WORKSPACE, new String[] {qName.toString()})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}
		if (DEBUG && (dataTypeURI != null)) {
			System.out.println(commandMessageResource.getString(
				CommandMessageResource.MSG_DATA_TYPE_DONE,
				new String[] {dataTypeURI.toString()}));
		}
	}

    /**
     * Returns the URI from the last successful write, which may be null, or null if no write has
     * succeeded yet.
     */
    public URI getDataTypeURI() {
    	return dataTypeURI;
    }
    
}
