/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.propertygroup.api;

import org.eclipse.core.runtime.IPath;

public interface IPropertyGroup extends IPropertyDescriptor {
	IPropertyDescriptor[] getProperties();

	IPropertyDescriptor getProperty(String name);

	IPropertyDescriptor getProperty(IPath path);
}
