/*
 * Holds a writer type and an insertion-ordered map of writer properties that addProperty fills one
 * pair at a time.
 */
package com.ibm.adapter.command.properties;

import java.util.LinkedHashMap;

public class WriteProperties {
	private String writerType;
	private LinkedHashMap writeProperties;
	public static final String PROPERTY_TYPE = "WRWProperties";
	
	public WriteProperties(){
		writeProperties = new LinkedHashMap();
		
	}
	
	public void setType(String type){
		writerType = type;
	}
	
	public String getType(){
		return writerType;
	}
	
	public void addProperty(String name, String value){
		writeProperties.put(name, value);
	}
	
		
	/**
	 * Replaces the map with the caller's reference, so earlier pairs are dropped and later
	 * addProperty calls change the caller's map.
	 */
	public void setWriterProperties(LinkedHashMap properties){
		writeProperties = properties;
	}
	
	public LinkedHashMap getWriterProperties(){
		return writeProperties;
	}


}
