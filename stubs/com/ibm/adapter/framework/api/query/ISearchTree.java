/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.propertygroup.api.IPropertyGroup;

public interface ISearchTree {
	IPropertyGroup getFilterProperties();

	IResultNodeResponse performQuery(IPropertyGroup filter, IImportEnvironment environment) throws ImportException;

	IResultNodeSelection createResultNodeSelection();
}
