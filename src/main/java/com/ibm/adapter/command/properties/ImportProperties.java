/*
 * Holds the settings for one import: an agent type, a resource name and value, an ordered list of
 * search parameters and an insertion-ordered map of import parameters. The constructor starts both
 * collections empty, and each collection setter stores the reference it is given, so the caller
 * and this object then share one list or map.
 */
package com.ibm.adapter.command.properties;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ImportProperties {
	
	private String agentType;
	private String importResourceName;
	private String importResourceValue;
	private ArrayList searchParameters;
	private LinkedHashMap importParameters;
	public static final String PROPERTY_TYPE = "ImportProperties";
	
	
	public ImportProperties(){
		searchParameters = new ArrayList();
		importParameters = new LinkedHashMap();
		
	}
	
	public void setType(String type){
		agentType = type;
	}
	
	public String getType(){
		return agentType;
	}
	
	public void setResourceName(String name){
		importResourceName = name;
	}
	
	public String getResourceName(){
		return importResourceName;
	}
	
	public void setResourceValue(String value){
		importResourceValue = value;
	}
	
	public String getResourceValue(){
		return importResourceValue;
	}
	
	public void setImportParameters(LinkedHashMap parameters){
		importParameters = parameters;
	}
	
	public LinkedHashMap getImportParameters(){
		return importParameters;
	}
	
	public void setSearchParameters(ArrayList parameters){
		searchParameters = parameters;
	}
	
	public ArrayList getSearchParameters(){
		return searchParameters;
	}


}
