/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.PropertyGroup;
import com.ibm.propertygroup.api.SingleValuedProperty;

import javax.xml.namespace.QName;

public class OutboundDefinitionFactory {
	private static OutboundDefinitionFactory factory = new OutboundDefinitionFactory();

	public static OutboundDefinitionFactory getFactory() {
		return factory;
	}

	/** Its MCF properties are the config properties that the adapter's descriptor gives that factory. */
	public OutboundInterfaceDefinition createInterfaceDefinition(QName name, IResourceAdapterDescriptor adapter, String mcfName) throws ImportException {
		OutboundInterfaceDefinition definition = new OutboundInterfaceDefinition();
		definition.name = name;
		definition.adapter = (ResourceAdapterDescriptor) adapter;
		definition.mcfName = mcfName;
		definition.mcfProperties = definition.adapter.createMCFProperties(mcfName);
		if (definition.mcfProperties == null) {
			throw new ImportException("The resource adapter has no managed connection factory " + mcfName);
		}
		return definition;
	}

	/** Adds a method to the interface; only the CICS ECI interaction spec is known. */
	public OutboundMethodDefinition createMethodDefinition(String name, OutboundInterfaceDefinition definition, String interactionSpec) throws ImportException {
		if (!"com.ibm.connector2.cics.ECIInteractionSpec".equals(interactionSpec)) {
			throw new ImportException("Unknown interaction spec " + interactionSpec);
		}
		OutboundMethodDefinition method = new OutboundMethodDefinition();
		method.name = name;
		method.interactionSpecProperties = new PropertyGroup(interactionSpec).add(new SingleValuedProperty("functionName", String.class, null))
				.add(new SingleValuedProperty("interactionVerb", Integer.class, null))
				.add(new SingleValuedProperty("executeTimeout", Integer.class, null))
				.add(new SingleValuedProperty("commareaLength", Integer.class, null))
				.add(new SingleValuedProperty("replyLength", Integer.class, null));
		definition.methods.add(method);
		return method;
	}

	public DataDefinition createDataDefinition(URI dataType) throws ImportException {
		if (dataType == null) {
			throw new ImportException("No data type URI");
		}
		return new DataDefinition(dataType);
	}
}
