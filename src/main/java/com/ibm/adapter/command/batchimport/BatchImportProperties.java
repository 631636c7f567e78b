/*
 * Loads batch-import settings from two XML files into one shared instance. loadPaltformProperties
 * reads the import and connection properties of one named Platform, and loadImportProperties then
 * reads a project file and merges its import properties over that platform's. Import properties
 * are grouped by the type attribute of each ImportPropertyArray, and the last type read becomes
 * the current language that getImportProperties looks up. getEISProjectInfo reads project,
 * service, operation and message attributes from the project root kept by the second load. The
 * platform load has to run first.
 */
package com.ibm.adapter.command.batchimport;

import com.ibm.adapter.command.CommandMessageResource;
import com.ibm.adapter.command.ICommandConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BatchImportProperties implements ICommandConstants {
	/**
	 * Root element of the last project file parsed, stored whatever its tag; while it is null,
	 * getEISProjectInfo returns an empty map.
	 */
	private Element EISProjectElem;    
	private String platform;    
	private String language;    
	/**
	 * Project import properties merged over the platform's, keyed by import type; each value maps
	 * property name to value.
	 */
	private HashMap importProperties;    
	/**
	 * Keyed by platform name; holds at most one entry, since each platform load creates the map
	 * anew.
	 */
	private HashMap platformImportProperties;    
	private HashMap platformConnectionProperties; 
	private static BatchImportProperties instance = null;

	private BatchImportProperties() {
		super();
	}
	/**
	 * Creates the instance on the first call only, so every caller shares the fields set by either
	 * load.
	 */
	public static BatchImportProperties Instance(){
		if (instance == null){
			instance = new BatchImportProperties();
		}
		return instance;
	}

	/**
	 * Looks up the type of the last ImportPropertyArray read by either load, so the result follows
	 * the most recent load.
	 */
	public HashMap getImportProperties() {
		return (HashMap) importProperties.get(language);
	}


	public HashMap getConnectionProperties() {
		return (HashMap) platformConnectionProperties.get(platform);
	}

	/**
	 * Builds a new map on every call from the stored project element.
	 */
	public HashMap getEISProjectInfo() {
		return loadEISProjectInfo();
	}

	public void loadPaltformProperties(File platformFile, String platformName) throws CoreException {
		
		// The name and both maps are reset before parsing, so a failed or unmatched load leaves
		// empty maps behind.
		this.platform = platformName;
			
		platformImportProperties = new HashMap();
		platformConnectionProperties = new HashMap();

		Document doc = null;

		try {
			DocumentBuilderFactory factory =
				DocumentBuilderFactory.newInstance();
			// External general and parameter entities are turned off and entity references are not
			// expanded, so the parse reads only the file's own content.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(platformFile);

		} catch (Exception x) {
			// A file that cannot be read or parsed fails the load with the parser's message.
			String message = CommandMessageResource.Instance().getString(CommandMessageResource.ERR_PROCESSING_XML, new String[] {platformFile.getPath()}) + DOT + x.getMessage();
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, x));
		}

		Node root = doc.getDocumentElement();
		Element platformArrayElem = null;
		if (root instanceof Element) {
			platformArrayElem = (Element) root;
			if ("PlatformArray".equals(platformArrayElem.getTagName()))
				; // do nothing
		}
		if (platformArrayElem == null)
			return;
		// get the specified platform
		NodeList nl = platformArrayElem.getElementsByTagName("Platform");
		Element platformElem = null;
		for (int i = 0; i < nl.getLength(); i++) {
			platformElem = (Element) nl.item(i);
			String name = platformElem.getAttribute("name");
			
			if ((name != null) && (name.equals(platformName))) {
				break;
			}
			// Cleared on each mismatch so the variable is null after the loop when nothing
			// matched, which ends the load with empty maps.
			platformElem = null;
		}
		if (platformElem == null)
			return;

		// A null second argument starts from empty maps; for example, a Platform whose
		// ImportPropertyArray has type T and holds a=1 gives {T: {a=1}}.
		HashMap importProps = processImportProperties(platformElem, null);
		platformImportProperties.put(platformName, importProps);
		HashMap connProps = processConnectionProperties(platformElem, null);
						
		platformConnectionProperties.put(platformName, connProps);		

	}

	public void loadImportProperties(File driverFile) throws CoreException {

		Document doc = null;

		try {
			DocumentBuilderFactory factory =
				DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(driverFile);

		} catch (Exception x) {
			String message = CommandMessageResource.Instance().getString(CommandMessageResource.ERR_PROCESSING_XML, new String[] {driverFile.getPath()}) + DOT + x.getMessage();
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, x));
		}

		Node root = doc.getDocumentElement();
		if (root instanceof Element) {
			EISProjectElem = (Element) root;
			if (EIS_PROJECT_TAG.equals(EISProjectElem.getTagName()))
				; // do nothing
		}

		// platformImportProperties is created by loadPaltformProperties; a null result here, when
		// no platform matched, means the project's properties stand alone.
		HashMap props = (HashMap) platformImportProperties.get(platform);
		// For example, platform {T: {a=1, b=2}} and a project array of type T holding b=3 give {T:
		// {a=1, b=3}}.
		importProperties = processImportProperties(EISProjectElem, props);
		
	}


	/**
	 * Reads only direct ImportPropertyArray children of elem, and sets language to each one's
	 * type, so language ends as the last array's type.
	 */
	protected HashMap processImportProperties(Element elem, HashMap existingProps) {
		
		HashMap newProps = null;
		
		if (existingProps != null){
			// The outer map is cloned here and the inner map is cloned before it is updated, so
			// the maps stored for the platform keep their values.
			newProps = (HashMap) existingProps.clone();
		} else {
			newProps = new HashMap();
		}
		
		NodeList childList = elem.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node childNode = childList.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				Element childElement = (Element) childNode;
				if (childElement.getTagName().equals("ImportPropertyArray")) {
					language = childElement.getAttribute("type");

					HashMap props = (HashMap) newProps.get(language);
					if (props != null){
						props = (HashMap) props.clone();
						// Values read here overwrite same-named entries inherited from
						// existingProps.
						updateProperties(childElement, "ImportProperty", props);
					} else {
						props = getProperties(childElement, "ImportProperty");
					}
					
					newProps.put(language, props);
					
				}
			}
		}
		return newProps;
	}
	
	/**
	 * When elem is itself a ConnectionPropertyArray its properties are read directly; otherwise
	 * only the first such direct child is used and any later ones are ignored.
	 */
	protected HashMap processConnectionProperties(Element elem, HashMap existingProps) {
		HashMap newProps = processConnectionProperties(existingProps);
		if (elem.getTagName().equals("ConnectionPropertyArray")){
			updateProperties(elem, "ConnectionProperty", newProps);
			return newProps;
		}
		NodeList childList = elem.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node childNode = childList.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				Element childElement = (Element) childNode;
				if (childElement.getTagName().equals("ConnectionPropertyArray")) {
					updateProperties(childElement, "ConnectionProperty", newProps);
					return newProps;
					
				}
			}
		}
		return newProps;
	}
	
	/**
	 * Copies each entry into a new map so later updates do not reach the caller's map; a null
	 * argument gives an empty map.
	 */
	protected HashMap processConnectionProperties(HashMap existingProps){
		if (existingProps == null){
			return new HashMap();
		}
		
		HashMap newProps = new HashMap();
		for (Iterator iter = existingProps.keySet().iterator(); iter.hasNext();) {
			String prop = (String) iter.next();
			newProps.put(prop, existingProps.get(prop));
		}
		return newProps;
	}

	/**
	 * Fills propMap, or a new map when it is null, and returns the map it filled.
	 */
	protected HashMap getProperties(Element container, String tagName, HashMap propMap) {
		propMap = (propMap == null) ? new HashMap() : propMap;
		updateProperties(container, tagName, propMap);
		return propMap;
	}
	


	protected HashMap getProperties(Element container, String tagName) {
		HashMap propMap = new HashMap();
		updateProperties(container, tagName, propMap);
		return propMap;
	}

	/**
	 * getElementsByTagName matches at any depth in document order, so a later duplicate name
	 * overwrites an earlier one; a null container leaves propMap unchanged.
	 */
	protected void updateProperties(Element container, String tagName, HashMap propMap) {
		if (container != null) {
			NodeList propList = container.getElementsByTagName(tagName);
			for (int i = 0; i < propList.getLength(); i++) {
				Element prop = (Element) propList.item(i);
				propMap.put(prop.getAttribute("name"), prop.getAttribute("value"));
			}
		}
	}

	/**
	 * Prints each entry to standard output as [key] = [value], in the map's iteration order; a
	 * null map prints nothing.
	 */
	public void displayHashMap(HashMap map) {
		if (map != null) {
			Set pSet = map.keySet();
			Iterator i = pSet.iterator();
			while (i.hasNext()) {
				Object key = i.next();
				System.out.println("   [" + key + "] = [" + map.get(key) + "]");
			}
		}
	}
	/**
	 * Each lookup below takes only the first matching descendant of the project element.
	 */
	private HashMap loadEISProjectInfo(){
		HashMap projectInfo = new HashMap();
		if (EISProjectElem != null) {
			projectInfo.put("projectName", EISProjectElem.getAttribute("name"));
			projectInfo.put("importType", language);
			NodeList propArrayList = EISProjectElem.getElementsByTagName(EIS_SERVICE_TAG);
			Element propertyArray = null;
			if (propArrayList.getLength() > 0) {
				propertyArray = (Element) propArrayList.item(0);
				projectInfo.put(SERVICE_NAME, propertyArray.getAttribute(EIS_SERVICE_NAME_TAG));
				projectInfo.put("serviceType", propertyArray.getAttribute(EIS_SERVICE_TYPE_TAG));
				projectInfo.put("serviceNameSpace", propertyArray.getAttribute(EIS_SERVICE_NAMESPACE_TAG));			
			}
			propArrayList = EISProjectElem.getElementsByTagName(EIS_OPERATION_TAG);
			if (propArrayList.getLength() > 0) {
				propertyArray = (Element) propArrayList.item(0);
				projectInfo.put(OPERATION_NAME, propertyArray.getAttribute("name"));			
			}
			propArrayList = EISProjectElem.getElementsByTagName("OperationProperty");
			if (propArrayList.getLength() > 0) {
				propertyArray = (Element) propArrayList.item(0);
				projectInfo.put(FUNCTION_NAME, propertyArray.getAttribute("value"));			
			}
			
			// An InputOutputMessage fills only the input keys; separate InputMessage and
			// OutputMessage elements are read only when it is absent.
			propArrayList = EISProjectElem.getElementsByTagName("InputOutputMessage");
			if (propArrayList.getLength() > 0) {
				propertyArray = (Element) propArrayList.item(0);
				projectInfo.put(INPUT_NAME, propertyArray.getAttribute("name"));	
				projectInfo.put(INPUT_IMPORT_FILE, propertyArray.getAttribute("importFile"));	
				projectInfo.put(INPUT_NATIVE_TYPENAME, propertyArray.getAttribute("nativeTypeName"));	
			} else {
				propArrayList = EISProjectElem.getElementsByTagName("InputMessage");
				if (propArrayList.getLength() > 0) {
					propertyArray = (Element) propArrayList.item(0);
					projectInfo.put(INPUT_NAME, propertyArray.getAttribute("name"));	
					projectInfo.put(INPUT_IMPORT_FILE, propertyArray.getAttribute("importFile"));	
					projectInfo.put(INPUT_NATIVE_TYPENAME, propertyArray.getAttribute("nativeTypeName"));	
				}
				propArrayList = EISProjectElem.getElementsByTagName("OutputMessage");
				if (propArrayList.getLength() > 0) {
					propertyArray = (Element) propArrayList.item(0);
					projectInfo.put(OUTPUT_NAME, propertyArray.getAttribute("name"));	
					projectInfo.put(OUTPUT_IMPORT_FILE, propertyArray.getAttribute("importFile"));	
					projectInfo.put(OUTPUT_NATIVE_TYPENAME, propertyArray.getAttribute("nativeTypeName"));	
				}
			}
		}
		return projectInfo;
	}
}
