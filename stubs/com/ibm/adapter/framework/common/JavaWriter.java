/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.PropertyGroup;
import com.ibm.propertygroup.api.SingleValuedProperty;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Writes an import result as a Java source file <TargetProject>/<Package as folders>/<ClassName>.java,
 * creating the project when it does not exist; an existing file is kept unless Overwrite is true.
 */
public abstract class JavaWriter implements IWorkspaceResourceWriter {
	protected IImportResult result;

	/** Checks the result and names the class when ClassName is not set. */
	protected abstract String accept(IImportResult result) throws ImportException;

	/** The body of the Java file, after its package line. */
	protected abstract String source(String className);

	public IPropertyGroup initialize(IImportEnvironment environment, IImportResult result) throws ImportException {
		if (result == null) {
			throw new ImportException("There is no import result to write");
		}
		String className = accept(result);
		this.result = result;
		return new PropertyGroup("Writer").add(new SingleValuedProperty("TargetProject", String.class, null))
				.add(new SingleValuedProperty("Package", String.class, ""))
				.add(new SingleValuedProperty("ClassName", String.class, className))
				.add(new SingleValuedProperty("Overwrite", Boolean.class, "false"));
	}

	public URI writeToWorkspace(IPropertyGroup properties, IImportEnvironment environment) throws ImportException {
		PropertyGroup group = (PropertyGroup) properties;
		String packageName = group.getValue("Package");
		String className = group.getValue("ClassName");
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(group.getValue("TargetProject"));
			if (!project.exists()) {
				project.create(null);
			}
			project.open(null);
			IContainer container = project;
			String[] segments = packageName.split("\\.");
			for (int i = 0; i < segments.length; i++) {
				if (segments[i].length() > 0) {
					IFolder folder = container.getFolder(new Path(segments[i]));
					if (!folder.exists()) {
						folder.create(true, true, null);
					}
					container = folder;
				}
			}
			StringBuffer text = new StringBuffer();
			if (packageName.length() > 0) {
				text.append("package ").append(packageName).append(";\n\n");
			}
			text.append(source(className));
			IFile file = container.getFile(new Path(className + ".java"));
			ByteArrayInputStream contents = new ByteArrayInputStream(text.toString().getBytes("UTF-8"));
			if (!file.exists()) {
				file.create(contents, true, null);
			} else if (Boolean.valueOf(group.getValue("Overwrite")).booleanValue()) {
				file.setContents(contents, true, false, null);
			}
			return environment.getURIFactory().newURI("platform:/resource" + file.getFullPath());
		} catch (Exception x) {
			throw new ImportException("Cannot write " + className + ": " + x.getMessage(), x);
		}
	}
}
