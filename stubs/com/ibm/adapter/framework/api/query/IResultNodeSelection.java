/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.ImportException;

public interface IResultNodeSelection {
	void add(IResultNode node) throws ImportException;
}
