/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.PropertyGroup;
import com.ibm.propertygroup.api.SingleValuedProperty;

import java.nio.file.Files;
import java.util.List;

/**
 * A discovery agent over one source file: its initialize property "FileName" holds the file's URI,
 * the query offers one node per type the file declares, and the import returns the selected types.
 */
public abstract class SourceDiscoveryAgent implements IDiscoveryAgent, ISearchTree {
	protected PropertyGroup filterProperties = new PropertyGroup("Filter");
	private PropertyGroup initializeProperties = new PropertyGroup("Initialize").add(new SingleValuedProperty("FileName", String.class, null));
	private URI source;

	/** The types that the source text declares, as DataType nodes. */
	protected abstract List parse(String text);

	public IDiscoveryAgentMetaData getMetaData() {
		return () -> false;
	}

	public IPropertyGroup getInitializeProperties() {
		return initializeProperties;
	}

	public void initialize(IImportEnvironment environment, IPropertyGroup properties) throws ImportException {
		try {
			source = environment.getURIFactory().newURI(((PropertyGroup) properties).getValue("FileName"));
		} catch (Exception x) {
			throw new ImportException("No source file: " + x.getMessage(), x);
		}
	}

	public void initialize(IImportEnvironment environment, IPropertyGroup properties, IImportResult previous) throws ImportException {
		initialize(environment, properties);
	}

	public ISearchTree getSearchTree() {
		return this;
	}

	public IPropertyGroup getFilterProperties() {
		return filterProperties;
	}

	public IResultNodeResponse performQuery(IPropertyGroup filter, IImportEnvironment environment) throws ImportException {
		final List types;
		try {
			types = parse(new String(Files.readAllBytes(source.toFile().toPath()), "ISO-8859-1"));
		} catch (Exception x) {
			throw new ImportException("Cannot read " + source + ": " + x, x);
		}
		return () -> types.iterator();
	}

	public IResultNodeSelection createResultNodeSelection() {
		return new ImportResult();
	}

	public IImportResult performImport(IImportEnvironment environment, IResultNodeSelection selection) throws ImportException {
		if (((ImportResult) selection).getTypes().isEmpty()) {
			throw new ImportException("No type of " + source + " is selected");
		}
		return (ImportResult) selection;
	}
}
