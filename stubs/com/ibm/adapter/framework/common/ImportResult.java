/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;

import java.util.ArrayList;
import java.util.List;

/** The selected data types: a selection while the query runs, the import result afterwards. */
public class ImportResult implements IResultNodeSelection, IImportResult {
	private List types = new ArrayList();

	public void add(IResultNode node) {
		types.add(node);
	}

	public List getTypes() {
		return types;
	}
}
