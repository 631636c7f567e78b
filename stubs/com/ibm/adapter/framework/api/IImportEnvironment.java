/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.api;

import com.ibm.env.uri.URIFactory;

public interface IImportEnvironment {
	URIFactory getURIFactory();
}
