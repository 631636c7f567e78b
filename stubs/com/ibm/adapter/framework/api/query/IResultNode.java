/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.api.query;

public interface IResultNode {
	String getName();
}
