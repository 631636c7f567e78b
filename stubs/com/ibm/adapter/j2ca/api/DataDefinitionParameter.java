/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.j2ca.api;

/** A method parameter over a data definition; kind 0 is the input, 1 the output. */
public abstract class DataDefinitionParameter extends MethodParameter {
	protected int parameterKind;
	protected DataDefinition dataDefinition;
}
