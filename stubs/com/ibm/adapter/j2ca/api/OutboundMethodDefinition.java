/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.j2ca.api;

import com.ibm.propertygroup.api.PropertyGroup;

/** A method of an outbound interface: its interaction spec properties and its parameters. */
public class OutboundMethodDefinition {
	String name;
	PropertyGroup interactionSpecProperties;
	MethodParameter[] parameters = new MethodParameter[0];

	public void setParameters(MethodParameter[] parameters) {
		this.parameters = parameters;
	}

	public PropertyGroup getInteractionSpecProperties() {
		return interactionSpecProperties;
	}
}
