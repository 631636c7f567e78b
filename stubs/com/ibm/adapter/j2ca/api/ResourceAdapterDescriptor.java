/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.j2ca.api;

import com.ibm.propertygroup.api.PropertyGroup;
import com.ibm.propertygroup.api.SingleValuedProperty;

import java.io.File;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A connector descriptor (ra.xml): display name, vendor, version, and per connection definition its
 * managed connection factory class and config properties.
 */
public class ResourceAdapterDescriptor implements IResourceAdapterDescriptor {
	String displayName;
	String vendorName;
	String version;
	private LinkedHashMap factories = new LinkedHashMap();

	ResourceAdapterDescriptor(File raXml) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(raXml);
		displayName = text(doc.getDocumentElement(), "display-name");
		vendorName = text(doc.getDocumentElement(), "vendor-name");
		version = text(doc.getDocumentElement(), "resourceadapter-version");
		NodeList definitions = doc.getElementsByTagName("connection-definition");
		for (int i = 0; i < Math.max(1, definitions.getLength()); i++) {
			Element definition = definitions.getLength() > 0 ? (Element) definitions.item(i) : doc.getDocumentElement();
			factories.put(text(definition, "managedconnectionfactory-class"), definition.getElementsByTagName("config-property"));
		}
	}

	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
	}

	public String[] getManagedConnectionFactoryNames() {
		return (String[]) factories.keySet().toArray(new String[0]);
	}

	/** A new group of the factory's config properties, typed and valued as the descriptor says; null for another factory. */
	PropertyGroup createMCFProperties(String mcfName) {
		NodeList properties = (NodeList) factories.get(mcfName);
		if (properties == null) {
			return null;
		}
		PropertyGroup group = new PropertyGroup(mcfName);
		for (int i = 0; i < properties.getLength(); i++) {
			Element property = (Element) properties.item(i);
			String type = text(property, "config-property-type");
			group.add(new SingleValuedProperty(text(property, "config-property-name"),
					"java.lang.Integer".equals(type) ? Integer.class : "java.lang.Boolean".equals(type) ? Boolean.class : String.class,
					text(property, "config-property-value")));
		}
		return group;
	}
}
