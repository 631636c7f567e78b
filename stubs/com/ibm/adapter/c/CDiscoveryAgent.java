/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.c;

import com.ibm.adapter.framework.common.DataType;
import com.ibm.adapter.framework.common.SourceDiscoveryAgent;
import com.ibm.propertygroup.api.SingleValuedProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Discovery agent for C: one type per struct, named by its typedef name or else its tag. */
public class CDiscoveryAgent extends SourceDiscoveryAgent {
	private static final Pattern STRUCT = Pattern.compile("(typedef\\s+)?struct\\s*(\\w*)\\s*\\{([^}]*)\\}\\s*(\\w*)\\s*;");
	private static final Pattern FIELD = Pattern.compile("(.*?)\\s*\\b(\\w+)\\s*(\\[\\s*\\w*\\s*\\])?");

	public CDiscoveryAgent() {
		String[] strings = {"ByteOrder", "AlignmentRule", "FloatingPointFormat", "StringEncoding", "PlatformCompiler", "Codepage"};
		for (int i = 0; i < strings.length; i++) {
			filterProperties.add(new SingleValuedProperty(strings[i], String.class, null));
		}
		String[] integers = {"SizeOfEnumeration", "SizeOfLongDouble", "PackLevel", "AddressSize"};
		for (int i = 0; i < integers.length; i++) {
			filterProperties.add(new SingleValuedProperty(integers[i], Integer.class, null));
		}
		filterProperties.add(new SingleValuedProperty("TreatUnsignedShortArraysAsStrings", Boolean.class, "false"));
	}

	protected List parse(String text) {
		List types = new ArrayList();
		Matcher struct = STRUCT.matcher(text.replaceAll("(?s)/\\*.*?\\*/|//[^\\n]*", " "));
		while (struct.find()) {
			DataType type = new DataType(struct.group(1) != null && struct.group(4).length() > 0 ? struct.group(4) : struct.group(2));
			String[] declarations = struct.group(3).split(";");
			for (int i = 0; i < declarations.length; i++) {
				Matcher field = FIELD.matcher(declarations[i].trim());
				if (field.matches() && field.group(1).length() > 0) {
					type.getFields().put(field.group(2), javaType(field.group(1), field.group(3) != null));
				}
			}
			types.add(type);
		}
		return types;
	}

	private String javaType(String c, boolean array) {
		if (c.matches(".*\\bchar\\b.*")) {
			return array ? "String" : "byte";
		}
		String[] words = c.split("\\s+");
		String type = words[words.length - 1];
		String[][] primitives = {{"double", "double"}, {"float", "float"}, {"long", "long"}, {"short", "short"}, {"int", "int"}, {"unsigned", "int"}};
		for (int i = 0; i < primitives.length; i++) {
			if (c.matches(".*\\b" + primitives[i][0] + "\\b.*")) {
				type = primitives[i][1];
				break;
			}
		}
		return array ? type + "[]" : type;
	}
}
