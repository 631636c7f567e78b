/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.j2ca.api;

import com.ibm.env.uri.URI;

import org.eclipse.core.runtime.Path;

/** A data type written to the workspace, named from its URI: platform:/resource/P/a/b/C.java is a.b.C. */
public class DataDefinition {
	private String typeName;

	DataDefinition(URI uri) {
		typeName = new Path(uri.getPath()).removeFirstSegments(1).removeFileExtension().toString().replace('/', '.');
	}

	public String getTypeName() {
		return typeName;
	}
}
