/*
 * Builds an outbound interface definition for a resource adapter when run as a deployment command,
 * and publishes it as the shared import result. execute sets a fresh import environment, reads a
 * debug flag, and fills the binding and resource adapter properties from the context unless they
 * were preset. It then looks up the adapter, creates the interface for the adapter's first managed
 * connection factory and sets its connection properties. Next it adds one method per binding
 * entry, each with input and output data definitions and interaction spec values. Every failure
 * becomes a CoreException carrying a localized message.
 */
package com.ibm.adapter.command;

import com.ibm.adapter.command.properties.BindingProperties;
import com.ibm.adapter.command.properties.ResourceAdapterProperties;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.j2ca.api.DataDefinition;
import com.ibm.adapter.j2ca.api.DataDefinitionParameter;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.MethodParameter;
import com.ibm.adapter.j2ca.api.OutboundDefinitionFactory;
import com.ibm.adapter.j2ca.api.OutboundInterfaceDefinition;
import com.ibm.adapter.j2ca.api.OutboundMethodDefinition;
import com.ibm.adapter.j2ca.api.RegistryFactory;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.wtp.emf.common.deploy.ICommand;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Sample how to invoke the Outbound APIs directly
 *
 */
public class CreateBindingCommand extends Command implements ICommand
{
	/**
	 * Stays false unless the context supplies the debug key; when true, progress messages are
	 * printed to standard output.
	 */
	private boolean DEBUG;
	
	/**
	 * Parameters are ignored; all input comes from the context passed to execute.
	 */
	public void init(Object[] parameters)
	{
	}
	
	public boolean execute(IResource file, IResourceDelta delta, ICommandContext context) throws CoreException
	{
		// Replaces the shared environment on every run, so the base class getURI uses the
		// environment of the latest execute.
		environment = new ImportEnvironment();
		
		// Get the configuration properties from context
		Map configurationProperties = context.getConfigurationProperties();
		String debugString = (String) configurationProperties.get(ANT_DEBUG);
		if (debugString != null)
		{
			// Boolean.valueOf accepts "true" in any letter case; "yes" or "1" give false.
			DEBUG = Boolean.valueOf(debugString).booleanValue();
		}
		
		// Only fills missing values, so properties preset through the Command setters win over
		// those in the context; bindingProperties must end up non-null or createDefinitions fails
		// with a NullPointerException.
		if (Command.bindingProperties == null)
		{
			Command.bindingProperties = (BindingProperties) configurationProperties.get(BindingProperties.PROPERTY_TYPE);
		}
		if (Command.resourceAdapterProperties == null)
		{
			Command.resourceAdapterProperties = (ResourceAdapterProperties) configurationProperties.get(ResourceAdapterProperties.PROPERTY_TYPE);
		}

		// Build the interface and method definitions
		createDefinitions();			

		// Returns true whenever the definitions were built; failures surface only as
		// CoreException.
		return true;
	}
	
	/**
	 * Methods are added in the binding map's insertion order, and importResult is assigned only
	 * after every method succeeded, so a failure leaves the previous result in place.
	 */
	private void createDefinitions() throws CoreException {
		OutboundInterfaceDefinition interfaceDefinition = getInterfaceDefinition();
		
		LinkedHashMap methods = bindingProperties.getMethodProperties();
		Iterator i = methods.keySet().iterator();
		while (i.hasNext()) {
			String methodName = (String) i.next();
			if (DEBUG) System.out.println(commandMessageResource.getString(CommandMessageResource.MSG_INTERFACE_TYPE_METHOD, new String[]{methodName}));
			// Each entry is an array of the input data type URI, the output data type URI and a
			// LinkedHashMap of interaction spec property names to string values, in that order.
			Object[] properties = (Object[]) methods.get(methodName);
			addMethodDefinition(interfaceDefinition, methodName, properties);
		}
		importResult = interfaceDefinition;
		if (DEBUG) System.out.println(commandMessageResource.getString(CommandMessageResource.MSG_INTERFACE_TYPE_DONE));		
	}

	private OutboundInterfaceDefinition getInterfaceDefinition() throws CoreException
	{
		LinkedHashMap ra = bindingProperties.getResourceAdapterProperties();
		// values() follows insertion order: a single value is read as the adapter project name,
		// otherwise the first three values are read as display name, version and vendor name.
		Object raProperties[] = ra.values().toArray();
		
		// Either a project name, or display name, version and vendor name
		IResourceAdapterDescriptor resourceAdapter = null;
		if (raProperties.length == 1)
		{
			resourceAdapter = getResourceAdapter((String)raProperties[0]);
		}
		else
		{
			resourceAdapter = getResourceAdapter((String) raProperties[0], (String) raProperties[1], (String) raProperties[2]);
		}
		
		// Only the adapter's first managed connection factory name is used.
		String mcfName = resourceAdapter.getManagedConnectionFactoryNames()[0];
		
		String packageName = bindingProperties.getPackageName();
		String serviceName = bindingProperties.getClassName();
		
		if (DEBUG) System.out.println(commandMessageResource.getString(CommandMessageResource.MSG_INTERFACE_TYPE_INTERFACE, new String[]{serviceName}));		
		QName interfaceName = QnameHelper.createQName(packageName, serviceName);
		
		OutboundInterfaceDefinition interfaceDefinition = null;
		try {
			interfaceDefinition = OutboundDefinitionFactory.getFactory().createInterfaceDefinition(interfaceName, resourceAdapter, mcfName);
		} catch (ImportException importEx){
			String message = commandMessageResource.getString(CommandMessageResource.ERR_CREATING_INTERFACE_DEFINITION, new String[]{interfaceName.getLocalPart()}) + DOT + importEx.getMessage();
			// throwCoreException always throws, so interfaceDefinition is non-null past this block.
			throwCoreException(message, importEx);
		}
	
		// Flattened so that connection properties can be matched by bare name, however deeply the
		// definition nests them.
		HashMap mcfSettings = convert2HashMap(interfaceDefinition.getMCFProperties(), null);
		HashMap mcfProperties = bindingProperties.getConnectionProperties();
		Iterator i = mcfProperties.keySet().iterator();
		while (i.hasNext()) {
			String name = (String) i.next();
			String value = (String) mcfProperties.get(name);
			// A name absent from the definition gives null here; the resulting
			// NullPointerException is caught below and reported as a setting error for that name
			// and value.
			ISingleValuedProperty sv = (ISingleValuedProperty) mcfSettings.get(name);
			try
			{
				sv.setValueAsString(value);
			}
			catch(Exception x)
			{
				String message = commandMessageResource.getString(CommandMessageResource.ERR_SETTING_PROPERTY, new String[]{name, value}) + DOT + x.getMessage();
				throwCoreException(message, x);
			}
		}		
		return interfaceDefinition;
	}

	/**
	 * Creates the method, its input and output data definitions and its parameters in one try
	 * block, so an ImportException from any of them reports the same method error.
	 */
	private void addMethodDefinition(OutboundInterfaceDefinition interfaceDefinition, String methodName, Object[] properties) throws CoreException {
		URI inputDataTypeURI = (URI) properties[0];
		URI outputDataTypeURI = (URI) properties[1];
		OutboundMethodDefinition methodDefinition = null;
		DataDefinition input = null;
		DataDefinition output = null;
		try {
			methodDefinition = OutboundDefinitionFactory.getFactory().createMethodDefinition(methodName, interfaceDefinition, ECIInteractionSpec);
			input = OutboundDefinitionFactory.getFactory().createDataDefinition(inputDataTypeURI);
			output = OutboundDefinitionFactory.getFactory().createDataDefinition(outputDataTypeURI);
			methodDefinition.setParameters(new MethodParameter[]{new InputParameter(input), new OutputParameter(output)});		
		} catch (ImportException x){
			String message = commandMessageResource.getString(CommandMessageResource.ERR_CREATING_METHOD_DEFINITION, new String[]{methodName}) + DOT + x.getMessage();
			throwCoreException(message, x);
		}
		// Reached only when creation succeeded, since throwCoreException never returns.
		IPropertyGroup interactionSpecSettings = methodDefinition.getInteractionSpecProperties();
		LinkedHashMap interactionProperties = (LinkedHashMap) properties[2];
		Iterator i = interactionProperties.keySet().iterator();
		while (i.hasNext()) {
			String name = (String) i.next();
			String value = (String) interactionProperties.get(name);
			// Unlike the connection properties, names are resolved with the group's own
			// getProperty rather than a flattened map; a null result fails like an unknown
			// connection property.
			ISingleValuedProperty sv = (ISingleValuedProperty) interactionSpecSettings.getProperty(name);
			try
			{
				sv.setValueAsString(value);
			}
			catch(Exception x)
			{
				String message = commandMessageResource.getString(CommandMessageResource.ERR_SETTING_PROPERTY, new String[]{name, value}) + DOT + x.getMessage();
				throwCoreException(message, x);
			}
		}	
	}

	/**
	 * Any exception from the workspace or adapter registry lookup is wrapped in a message naming
	 * the project.
	 */
	private IResourceAdapterDescriptor getResourceAdapter(String adapterProjectName) throws CoreException
	{
		try
		{
			IProject raProject = ResourcesPlugin.getWorkspace().getRoot().getProject(adapterProjectName);
			return RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapterForProject(raProject);
		}
		catch(Exception e)
		{
			String message = commandMessageResource.getString(CommandMessageResource.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROJECT, new String[]{adapterProjectName}) + DOT + e.getMessage();
			throwCoreException(message, e);
			// Unreachable; it satisfies the compiler because throwCoreException is declared void.
			return null;
		}
	}

	private IResourceAdapterDescriptor getResourceAdapter(String displayName, String version, String vendorName) throws CoreException
	{
		try
		{
			IResourceAdapterDescriptor[] adapters = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapters(displayName, version, vendorName);
			// Takes the first matching adapter; an empty result is reported like a failed lookup.
			return adapters[0];
		}
		catch(Exception e)
		{
			String message = commandMessageResource.getString(CommandMessageResource.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROPERTIES, new String[]{displayName, version, vendorName}) + DOT + e.getMessage();
			throwCoreException(message, e);
			return null;
		}
	}

	/**
	 * Kind and data definition are set directly on inherited fields.
	 */
	private static class InputParameter extends DataDefinitionParameter
	{
		public InputParameter(DataDefinition dataDefinition)
		{
			// 0 marks an input parameter
			this.parameterKind = 0;
			this.dataDefinition = dataDefinition;
		}
	}
	/**
	 * Works like InputParameter but sets kind 1 for output.
	 */
	private static class OutputParameter extends DataDefinitionParameter
	{
		public OutputParameter(DataDefinition dataDefinition)
		{
			// 1 marks an output parameter
			this.parameterKind = 1;
			this.dataDefinition = dataDefinition;
		}
	}
}
