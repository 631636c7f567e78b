/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.wtp.emf.common.deploy;

import java.util.Map;

public interface ICommandContext {
	Map getConfigurationProperties();
}
