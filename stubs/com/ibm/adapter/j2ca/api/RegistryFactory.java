/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.framework.api.ImportException;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/** The resource adapter registry: a resource adapter is a workspace project holding an ra.xml. */
public class RegistryFactory {
	private static RegistryFactory factory = new RegistryFactory();

	public static RegistryFactory getFactory() {
		return factory;
	}

	public RegistryFactory getAPIResourceAdapterRegistry() {
		return this;
	}

	public IResourceAdapterDescriptor getResourceAdapterForProject(IProject project) throws ImportException {
		IFile raXml = project.getFile("ra.xml");
		if (!project.isOpen() || !raXml.exists()) {
			throw new ImportException("No open project " + project.getName() + " with an ra.xml");
		}
		try {
			return new ResourceAdapterDescriptor(raXml.getLocation().toFile());
		} catch (Exception x) {
			throw new ImportException("Cannot read " + raXml.getFullPath() + ": " + x.getMessage(), x);
		}
	}

	/** The adapters of the open projects with that display name, version and vendor; none fails. */
	public IResourceAdapterDescriptor[] getResourceAdapters(String displayName, String version, String vendorName) throws ImportException {
		ArrayList found = new ArrayList();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].isOpen() && projects[i].getFile("ra.xml").exists()) {
				ResourceAdapterDescriptor adapter = (ResourceAdapterDescriptor) getResourceAdapterForProject(projects[i]);
				if (displayName.equals(adapter.displayName) && version.equals(adapter.version) && vendorName.equals(adapter.vendorName)) {
					found.add(adapter);
				}
			}
		}
		if (found.isEmpty()) {
			throw new ImportException("No resource adapter " + displayName + " " + version + " of " + vendorName + " in the workspace");
		}
		return (IResourceAdapterDescriptor[]) found.toArray(new IResourceAdapterDescriptor[0]);
	}
}
