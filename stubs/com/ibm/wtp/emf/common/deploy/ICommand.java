/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.wtp.emf.common.deploy;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;

public interface ICommand {
	void init(Object[] selection);

	boolean execute(IResource resource, IResourceDelta delta, ICommandContext context) throws CoreException;
}
