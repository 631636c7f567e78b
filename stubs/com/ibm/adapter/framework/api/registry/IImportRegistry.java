/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.api.registry;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;

import javax.xml.namespace.QName;

public interface IImportRegistry {
	IDiscoveryAgent getDiscoveryAgentByName(QName name) throws ImportException;

	IWorkspaceResourceWriter getWorkspaceResourceWriterByName(QName name) throws ImportException;
}
