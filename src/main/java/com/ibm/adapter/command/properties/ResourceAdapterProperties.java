/*
 * Stores string name/value pairs; getValue returns null for a name never added, and adding a name
 * again replaces its value.
 */
package com.ibm.adapter.command.properties;

import java.util.HashMap;

public class ResourceAdapterProperties {
	private HashMap properties;
	public static final String PROPERTY_TYPE = "RAProperties";

	public ResourceAdapterProperties(){
		properties = new HashMap();
	}
	
	public void addProperty(String name, String value){
		properties.put(name, value);
	}
	
	public String getValue(String name)
	{
		return (String)properties.get(name);
	}
}
