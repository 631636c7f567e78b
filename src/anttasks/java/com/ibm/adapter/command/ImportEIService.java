/*
 * Extends the Ant import so that, once a driver's message types are written, it also builds and
 * writes the service binding over them. processService collects the operation name, the input and
 * output type URIs and the function name. It maps the platform's connection values to the MCF_*
 * property names and names the resource adapter project. It then runs CreateBindingCommand and
 * writes the result with the inherited write under the service name. As with the message imports,
 * the binding properties go both into Command's shared slot and into the command context.
 */
package com.ibm.adapter.command;

import com.ibm.adapter.command.batchimport.BatchImportProperties;
import com.ibm.adapter.command.properties.BindingProperties;
import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.env.uri.URI;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.eclipse.core.runtime.CoreException;

/**
 * Ant task: imports and writes the message types like {@link ImportCommand}, then builds the
 * driver's EIS service as an outbound interface over them on the resource adapter of project
 * resourceAdapterProjectName, with the platform's connection properties, and writes it.
 */
public class ImportEIService extends ImportCommand {
	/**
	 * Each row pairs a platform connection key with the binding property name it is stored under.
	 */
	private static final String[][] CONNECTION_PROPERTIES = {{SERVER_NAME, MCF_SERVER_PROPERTY_NAME},
		{CONNECTION_URL, MCF_CONNECTION_PROPERTY_NAME}, {USER_NAME, MCF_USER_PROPERTY_NAME}, {PASSWORD, MCF_PASSWORD_PROPERTY_NAME}};
	/**
	 * Stored as the value of ANT_ADAPTER among the resource adapter properties; the binding
	 * command looks that project up.
	 */
	private String resourceAdapterProjectName;

	public void setResourceAdapterProjectName(String resourceAdapterProjectName) {
		this.resourceAdapterProjectName = resourceAdapterProjectName;
	}

	protected void processService(HashMap info, URI input, URI output) throws CoreException {
		String serviceName = (String) info.get(SERVICE_NAME);
		log(CommandMessageResource.Instance().getString(CommandMessageResource.MSG_INTERFACE_TYPE_GENERATE, new String[] {serviceName}));
		BindingProperties bindingProperties = new BindingProperties();
		bindingProperties.setPackageName(packageName);
		bindingProperties.setClassName(serviceName);
		LinkedHashMap interactionProperties = new LinkedHashMap();
		interactionProperties.put(FUNCTION_NAME, info.get(FUNCTION_NAME));
		// The method properties are positional: operation name, input URI, output URI, then the
		// interaction properties. When the driver has no output message, execute passes the input
		// URI as the output too.
		bindingProperties.setMethodProperties(new Object[] {info.get(OPERATION_NAME), input, output, interactionProperties});

		LinkedHashMap connectionProperties = new LinkedHashMap();
		HashMap platformProperties = BatchImportProperties.Instance().getConnectionProperties();
		// A null map from the platform file leaves the connection properties empty rather than
		// failing. A key the platform does not set is skipped, so only supplied values reach the
		// binding.
		for (int i = 0; platformProperties != null && i < CONNECTION_PROPERTIES.length; i++) {
			if (platformProperties.get(CONNECTION_PROPERTIES[i][0]) != null) {
				connectionProperties.put(CONNECTION_PROPERTIES[i][1], platformProperties.get(CONNECTION_PROPERTIES[i][0]));
			}
		}
		bindingProperties.setConnectionProperties(connectionProperties);
		LinkedHashMap adapterProperties = new LinkedHashMap();
		adapterProperties.put(ANT_ADAPTER, resourceAdapterProjectName);
		bindingProperties.setResourceAdapterProperties(adapterProperties);
		Command.setBindingProperties(bindingProperties);
		new CreateBindingCommand().execute(null, null, context(BindingProperties.PROPERTY_TYPE, bindingProperties));

		WriteProperties writeProperties = new WriteProperties();
		writeProperties.setType(BINDING_WRW_QNAME);
		// The service interface is written under the service name, so it shares the package and
		// the Overwrite setting of the message classes.
		write(writeProperties, info, serviceName);
	}
}
