/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.api;

import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.propertygroup.api.IPropertyGroup;

public interface IDiscoveryAgent {
	IDiscoveryAgentMetaData getMetaData();

	IPropertyGroup getInitializeProperties() throws ImportException;

	void initialize(IImportEnvironment environment, IPropertyGroup properties) throws ImportException;

	void initialize(IImportEnvironment environment, IPropertyGroup properties, IImportResult previous) throws ImportException;

	ISearchTree getSearchTree() throws ImportException;

	IImportResult performImport(IImportEnvironment environment, IResultNodeSelection selection) throws ImportException;
}
