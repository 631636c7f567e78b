/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.api;

import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;

public interface IWorkspaceResourceWriter {
	/** Returns the properties to set before writing the result. */
	IPropertyGroup initialize(IImportEnvironment environment, IImportResult result) throws ImportException;

	/** Writes the result into the workspace and returns the written file's URI. */
	URI writeToWorkspace(IPropertyGroup properties, IImportEnvironment environment) throws ImportException;
}
