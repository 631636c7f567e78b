/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.api.query.IResultNode;

import java.util.LinkedHashMap;

/** A type declared in a source file: its native name and its fields (Java name to Java type), in order. */
public class DataType implements IResultNode {
	private String name;
	private LinkedHashMap fields = new LinkedHashMap();

	public DataType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public LinkedHashMap getFields() {
		return fields;
	}
}
