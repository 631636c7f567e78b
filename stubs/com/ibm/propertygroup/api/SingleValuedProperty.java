/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.propertygroup.api;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** A property holding one value of type String, Integer or Boolean, kept as text. */
public class SingleValuedProperty implements ISingleValuedProperty {
	private String name;
	private Class type;
	private String value;

	public SingleValuedProperty(String name, Class type, String value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return true;
	}

	public String getValueAsString() {
		return value;
	}

	public void setValueAsString(String value) throws CoreException {
		try {
			if (type == Integer.class) {
				Integer.parseInt(value);
			} else if (type == Boolean.class && !"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
				throw new IllegalArgumentException("not true or false");
			}
		} catch (IllegalArgumentException x) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.propertygroup", IStatus.ERROR,
					"Invalid value " + value + " for " + type.getName() + " property " + name, x));
		}
		this.value = value;
	}
}
