/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.common;

import com.ibm.adapter.c.CDiscoveryAgent;
import com.ibm.adapter.cobol.CobolDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.j2ca.api.InterfaceWriter;

import javax.xml.namespace.QName;

/** The import registry: a new agent or writer for each request by QName. */
public class RegistryFactory implements IImportRegistry {
	private static RegistryFactory factory = new RegistryFactory();

	public static RegistryFactory getFactory() {
		return factory;
	}

	public IImportRegistry getAPIImportRegistry() {
		return this;
	}

	public IDiscoveryAgent getDiscoveryAgentByName(QName name) throws ImportException {
		if (name.equals(QnameHelper.createQName("com/ibm/adapter/c:CDiscoveryAgent"))) {
			return new CDiscoveryAgent();
		}
		if (name.equals(QnameHelper.createQName("com/ibm/adapter/cobol:CobolDiscoveryAgent"))) {
			return new CobolDiscoveryAgent();
		}
		throw new ImportException("No discovery agent is registered as " + name);
	}

	public IWorkspaceResourceWriter getWorkspaceResourceWriterByName(QName name) throws ImportException {
		if (name.equals(QnameHelper.createQName("com/ibm/adapter/c/writer:JAVA_WRITER"))
				|| name.equals(QnameHelper.createQName("com/ibm/adapter/cobol/writer:JAVA_WRITER"))) {
			return new DataTypeWriter();
		}
		if (name.equals(QnameHelper.createQName("com/ibm/adapter/j2ca/writer:JAVA_WRITER"))) {
			return new InterfaceWriter();
		}
		throw new ImportException("No workspace resource writer is registered as " + name);
	}
}
