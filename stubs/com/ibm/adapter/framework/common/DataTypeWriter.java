/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;

import java.util.Iterator;
import java.util.Map;

/** Writes the first imported data type as a Java class with one public field per member. */
public class DataTypeWriter extends JavaWriter {
	protected String accept(IImportResult result) throws ImportException {
		if (!(result instanceof ImportResult)) {
			throw new ImportException("Not a data type import result: " + result.getClass().getName());
		}
		return ((DataType) ((ImportResult) result).getTypes().get(0)).getName();
	}

	protected String source(String className) {
		StringBuffer text = new StringBuffer("public class ").append(className).append(" {\n");
		DataType type = (DataType) ((ImportResult) result).getTypes().get(0);
		for (Iterator i = type.getFields().entrySet().iterator(); i.hasNext();) {
			Map.Entry field = (Map.Entry) i.next();
			text.append("\tpublic ").append(field.getValue()).append(' ').append(field.getKey()).append(";\n");
		}
		return text.append("}\n").toString();
	}
}
