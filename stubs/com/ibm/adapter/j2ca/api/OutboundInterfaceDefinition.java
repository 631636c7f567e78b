/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.propertygroup.api.PropertyGroup;

import java.util.ArrayList;

import javax.xml.namespace.QName;

/** An outbound interface over a managed connection factory of a resource adapter, with its methods. */
public class OutboundInterfaceDefinition implements IImportResult {
	QName name;
	ResourceAdapterDescriptor adapter;
	String mcfName;
	PropertyGroup mcfProperties;
	ArrayList methods = new ArrayList();

	public PropertyGroup getMCFProperties() {
		return mcfProperties;
	}
}
