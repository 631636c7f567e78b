/*
 * Runs one import through a discovery agent. execute reads the debug flag and the import and
 * resource-adapter properties from the command context. performImport then looks the agent up by
 * QName, sets its resource property to the file's URI, initializes it, fills in its search filter,
 * runs the query, selects result nodes by name and imports them. Each step wraps a failure in a
 * localized message, followed by ". " and the cause's text, and hands it to throwCoreException.
 * The result is kept in the inherited importResult field, and the ImportEnvironment created on
 * each execute is shared by initialization, query and import.
 */
package com.ibm.adapter.command;

import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.command.properties.ResourceAdapterProperties;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.env.uri.URIException;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.wtp.emf.common.deploy.ICommand;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * This class is responsible for performing the work instantiated
 * by the Perform Import Command.  It gathers required properties,
 * sets search parameters, performs the query, and performs the import. 
 */
public class PerformImportCommand extends Command implements ICommand {

	/**
	 * Reset from the context's debug entry on each execute when that entry exists; otherwise it
	 * keeps its earlier value. When true, skipped disabled properties and finished imports are
	 * printed to standard output.
	 */
	private boolean DEBUG = false;
	
	/**
	 * Holds the raw resource value, not its URI form, so the debug message after the import can
	 * name the file.
	 */
	private String	file;

	/**
	 *  No-op for this command.
	 */
	public void init(Object[] selection) {
		// no-op
	}

	/**
	 *  Executes this command, performing an import.  A new ImportEnvironment
	 *  is created for the import.
	 *
	 */
	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context)
		throws CoreException {
			
		// A fresh environment on every execute; this inherited field is what initialize,
		// performQuery and performImport all receive below.
		environment = new ImportEnvironment();
		Map properties = context.getConfigurationProperties();
		String debug = (String)properties.get(ICommandConstants.ANT_DEBUG);
		if (debug != null) {
			// Boolean parsing yields true only for "true" in any letter case, so "TRUE" gives true
			// while "yes" or "1" gives false.
			DEBUG = new Boolean(debug).booleanValue();
		}
			
		// Properties already set on this command are kept; the context map is consulted only while
		// a field is still null, so later executes do not replace them.
		if (importProperties == null) {
			importProperties = (ImportProperties) properties.get(ImportProperties.PROPERTY_TYPE);
		}
		
		if (resourceAdapterProperties == null) {
			resourceAdapterProperties = (ResourceAdapterProperties) properties.get(ResourceAdapterProperties.PROPERTY_TYPE);
		}
		performImport();
		return true;
	}
	
	/*
	 *  Performs the import.  This includes determining which agent to use,
	 *  setting import properties, initializing the agent, performing the
	 *  query, and performing the import.  All actions performed using the
	 *  same instance of an ImportEnvironment.
	 */
	private void performImport() throws CoreException {

		// The type string becomes the QName that selects the agent and is named in every error
		// message below.
		QName qName             = QnameHelper.createQName(importProperties.getType());
		
		IImportRegistry registry = RegistryFactory.getFactory().
			getAPIImportRegistry();
		IDiscoveryAgent agent = null;
		try {
			agent = registry.getDiscoveryAgentByName(qName);
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_RETRIEVING_AGENT, new String[] {qName.toString()})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}

		
		IPropertyGroup initProp = null;
		try {
			initProp = agent.getInitializeProperties();
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_RETRIEVING_INIT_PROPERTIES, new String[] {qName.toString()})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}

		String propertyName = importProperties.getResourceName();
		String propertyValue = importProperties.getResourceValue();
		file = propertyValue; // save for later use in debug output
		
		// The resource name is a path into the agent's initialize properties, and the resource
		// value, converted by getURI, becomes that property's string value.
		ISingleValuedProperty property = (ISingleValuedProperty)initProp.getProperty(new Path(propertyName));
		try {
			// URIException is caught first so an unresolvable location reports file-not-found; any
			// other failure reports a generic setting error naming both the property and the
			// value.
			property.setValueAsString(getURI(propertyValue).toString());
		}
		catch (URIException x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_FILE_NOT_FOUND, new String[] {propertyValue})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_SETTING_PROPERTY, new String[] {propertyName, propertyValue})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}

		// If the agent supports iteration and there is an import
		// result from a previous import, pass that result in.

		try {
			if ((importResult != null) &&
				(agent.getMetaData().supportsIteration())) {
				agent.initialize(environment, initProp, importResult);
			}
			else {
				agent.initialize(environment, initProp);
			}
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_INITIALIZING_AGENT, new String[] {qName.toString()})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}
		
		ISearchTree searchTree = null;
		IPropertyGroup searchProps = null;
		try {
			// searchTree is kept after this block because the query and the node selection both go
			// through it.
			searchTree = agent.getSearchTree();		
			searchProps   = searchTree.getFilterProperties();
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_RETRIEVING_SEARCH_PARAMETERS, new String[] {qName.toString()})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}

		// The parameter loop looks this map up by parameter name, so it is keyed by property name
		// and holds the property objects themselves.
		HashMap searchPropsMap = convert2HashMap(searchProps, null);
		
		// Parameters are applied in the LinkedHashMap's insertion order, and each property's
		// enabled state is checked at the moment it is reached.
		LinkedHashMap properties = importProperties.getImportParameters();
		Iterator it                      = properties.keySet().iterator();
		while (it.hasNext()) {
			propertyName = (String) it.next();
			propertyValue = (String) properties.get(propertyName);
			property = (ISingleValuedProperty)searchPropsMap.get(propertyName);
			// Disabled properties are skipped silently (except in debug), so a parameter can be
			// ignored without error; one the agent does not have fails below as a setting error.
			if (property != null && !property.isEnabled()) {
				if (DEBUG) {
					System.out.println(commandMessageResource.
						getString(CommandMessageResource.MSG_PROPERTY_DISABLED, new String[] {property.getName(), }));
		 		}
				continue;
			}
			try {
		    	property.setValueAsString(propertyValue);
			}
			catch (Exception x) {
				StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
					getString(CommandMessageResource.ERR_SETTING_PROPERTY, new String[] {propertyName, propertyValue})));
				msg.append(ICommandConstants.DOT);
				msg.append(x.getMessage());
				throwCoreException(msg.toString(), x);
			}
		}
	    
		IResultNodeResponse queryResult = null;
		try {
			// The query must follow the loop so that it runs with the filter values just set in
			// searchProps.
			queryResult = searchTree.performQuery(
				searchProps, environment);
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_PERFORMING_QUERY, new String[] {qName.toString()})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}
			    
		// Each configured search parameter is a node name; the selection ends up with one node for
		// each name that the query returned.
		IResultNodeSelection rns = searchTree.createResultNodeSelection();
		ArrayList parameters = importProperties.getSearchParameters();
		Iterator parametersIterator = parameters.iterator();
		while (parametersIterator.hasNext()) {
			selectNode(rns, queryResult, (String)parametersIterator.next());
		}

		try {
			// Storing the result in the inherited field lets a later execute pass it to an agent
			// that supports iteration.
			importResult = agent.performImport(environment, rns);
			if (DEBUG) {
				System.out.println(commandMessageResource.
					getString(CommandMessageResource.MSG_DATA_TYPE_IMPORT, new String[] {file}));
			}
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
				getString(CommandMessageResource.ERR_PERFORMING_IMPORT, new String[] {qName.toString()})));
			msg.append(ICommandConstants.DOT);
			msg.append(x.getMessage());
			throwCoreException(msg.toString(), x);
		}
		
	}

	// This method selects the given node name from
	// the results of a query.
	private void selectNode(IResultNodeSelection selection,
		IResultNodeResponse result,
		String              name) throws CoreException {
		// Nodes are compared by exact, case-sensitive name. The first match is added and the loop
		// stops, so a duplicate name adds only one node, and a name with no match adds nothing and
		// raises no error.
		Iterator iter = result.getResultNodeIterator();
		while (iter.hasNext()) {
			IResultNode node = (IResultNode)iter.next();
			if (node.getName().equals(name)) {
				try {
					selection.add(node);	
					break;
				}
				catch (ImportException x) {
					StringBuffer msg = new StringBuffer(String.valueOf(commandMessageResource.
						getString(CommandMessageResource.ERR_SELECTING_NODE, new String[] {name})));
					msg.append(ICommandConstants.DOT);
					msg.append(x.getMessage());
					throwCoreException(msg.toString(), x);
				}
			}
		}
	}
}
