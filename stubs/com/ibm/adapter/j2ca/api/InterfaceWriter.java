/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.JavaWriter;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyGroup;

/**
 * Writes an outbound interface definition as a Java interface: one method per method definition from its
 * input to its output data type; the connection and interaction spec values set are in its comments.
 */
public class InterfaceWriter extends JavaWriter {
	protected String accept(IImportResult result) throws ImportException {
		if (!(result instanceof OutboundInterfaceDefinition)) {
			throw new ImportException("Not an outbound interface definition: " + result.getClass().getName());
		}
		return ((OutboundInterfaceDefinition) result).name.getLocalPart();
	}

	protected String source(String className) {
		OutboundInterfaceDefinition definition = (OutboundInterfaceDefinition) result;
		StringBuffer text = new StringBuffer("/**\n * Outbound interface over resource adapter ").append(definition.adapter.displayName)
				.append(", managed connection factory ").append(definition.mcfName).append(".\n");
		appendValues(text, definition.mcfProperties, " * ");
		text.append(" */\npublic interface ").append(className).append(" {\n");
		for (int i = 0; i < definition.methods.size(); i++) {
			OutboundMethodDefinition method = (OutboundMethodDefinition) definition.methods.get(i);
			String input = "";
			String output = "void";
			for (int p = 0; p < method.parameters.length; p++) {
				DataDefinitionParameter parameter = (DataDefinitionParameter) method.parameters[p];
				if (parameter.parameterKind == 0) {
					input = parameter.dataDefinition.getTypeName() + " input";
				} else {
					output = parameter.dataDefinition.getTypeName();
				}
			}
			appendValues(text.append("\n\t// ").append(method.interactionSpecProperties.getName()).append('\n'), method.interactionSpecProperties, "\t// ");
			text.append("\tpublic ").append(output).append(' ').append(method.name).append('(').append(input).append(");\n");
		}
		return text.append("}\n").toString();
	}

	/** One line "name = value" for each property that has a value. */
	private void appendValues(StringBuffer text, PropertyGroup group, String prefix) {
		IPropertyDescriptor[] properties = group.getProperties();
		for (int i = 0; i < properties.length; i++) {
			String value = ((ISingleValuedProperty) properties[i]).getValueAsString();
			if (value != null) {
				text.append(prefix).append(properties[i].getName()).append(" = ").append(value).append('\n');
			}
		}
	}
}
