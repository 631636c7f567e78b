/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.env.uri;

import java.io.File;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class URI {
	private String text;

	URI(String text) {
		this.text = text;
	}

	/** The path after the scheme: a local path for "file:", a workspace path for "platform:/resource". */
	public String getPath() {
		return text.startsWith("file:") ? text.substring(5) : text.substring(18);
	}

	/** The local file this URI addresses. */
	public File toFile() {
		if (text.startsWith("file:")) {
			return new File(getPath());
		}
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(getPath())).getLocation().toFile();
	}

	public String toString() {
		return text;
	}
}
