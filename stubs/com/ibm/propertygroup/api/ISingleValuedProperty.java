/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.propertygroup.api;

import org.eclipse.core.runtime.CoreException;

public interface ISingleValuedProperty extends IPropertyDescriptor {
	boolean isEnabled();

	String getValueAsString();

	/** Throws CoreException when the text is not a value of the property's type. */
	void setValueAsString(String value) throws CoreException;
}
