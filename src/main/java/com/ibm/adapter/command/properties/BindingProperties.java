/*
 * Holds binding settings: insertion-ordered maps of method, connection and resource-adapter
 * properties, plus a class and package name. All three maps start empty, and the connection and
 * resource-adapter setters store the caller's own map reference.
 */
package com.ibm.adapter.command.properties;

import java.util.LinkedHashMap;

public class BindingProperties {

	private LinkedHashMap methodProperties;
	private LinkedHashMap connectionProperties;
	private LinkedHashMap resourceAdapterProperties;
	private String className;
	private String packageName;
	public static final String PROPERTY_TYPE = "BindingProperties";
	
	public BindingProperties(){
		methodProperties = new LinkedHashMap();
		connectionProperties = new LinkedHashMap();
		resourceAdapterProperties = new LinkedHashMap();
	}
	
	public void setResourceAdapterProperties(LinkedHashMap properties){
		resourceAdapterProperties = properties;
	}
	
	public LinkedHashMap getResourceAdapterProperties(){
		return resourceAdapterProperties;
	}
	
	public void setConnectionProperties(LinkedHashMap properties){
		connectionProperties = properties;
	}
	
	public LinkedHashMap getConnectionProperties(){
		return connectionProperties;
	}
	
	/**
	 * Expects at least four elements: element 0 becomes the key and elements 1 to 3 are stored as
	 * a new three-element array; a repeated key replaces the value but keeps its first position.
	 */
	public void setMethodProperties(Object[] properties) {
		methodProperties.put((String)properties[0], new Object[] {properties[1],properties[2],properties[3]});
	}
	
	public LinkedHashMap getMethodProperties() {
		return methodProperties;
	}
	
	public void setPackageName(String name){
		packageName = name;
	}
	
	public String getPackageName(){
		return packageName;
	}
	
	public void setClassName(String name){
		className = name;
	}
	
	public String getClassName(){
		return className;
	}
}
