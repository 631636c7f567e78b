/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.propertygroup.api;

import java.util.LinkedHashMap;

import org.eclipse.core.runtime.IPath;

/** A named group of properties, in the order they were added. */
public class PropertyGroup implements IPropertyGroup {
	private String name;
	private LinkedHashMap properties = new LinkedHashMap();

	public PropertyGroup(String name) {
		this.name = name;
	}

	public PropertyGroup add(IPropertyDescriptor property) {
		properties.put(property.getName(), property);
		return this;
	}

	/** The value of the named single-valued property, or null. */
	public String getValue(String name) {
		return ((ISingleValuedProperty) properties.get(name)).getValueAsString();
	}

	public String getName() {
		return name;
	}

	public IPropertyDescriptor[] getProperties() {
		return (IPropertyDescriptor[]) properties.values().toArray(new IPropertyDescriptor[0]);
	}

	public IPropertyDescriptor getProperty(String name) {
		return (IPropertyDescriptor) properties.get(name);
	}

	public IPropertyDescriptor getProperty(IPath path) {
		return getProperty(path.toString());
	}
}
