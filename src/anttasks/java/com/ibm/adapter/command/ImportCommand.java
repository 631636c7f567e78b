package com.ibm.adapter.command;

import com.ibm.adapter.command.batchimport.BatchImportProperties;
import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.env.uri.URI;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;
import org.eclipse.core.runtime.CoreException;

/**
 * Ant task: for each driver file of its filesets, loads the platform file (Ant property
 * "platformFile") and the driver, then imports the input and output message types and writes them
 * into the driver's EIS project. Lives in lib/anttasks.jar, loaded by AntRunner.
 */
public class ImportCommand extends Task implements ICommandConstants {
	protected String platform;
	protected String packageName = "";
	protected String overwrite = "false";
	protected String debug = "false";
	private Vector filesets = new Vector();

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPackage(String packageName) {
		this.packageName = packageName;
	}

	public void setOverwrite(String overwrite) {
		this.overwrite = overwrite;
	}

	public void setDebug(String debug) {
		this.debug = debug;
	}

	public void addFileset(FileSet fileset) {
		filesets.add(fileset);
	}

	public void execute() throws BuildException {
		CommandMessageResource messages = CommandMessageResource.Instance();
		// The property is resolved against the Ant project's base directory, so a relative
		// platformFile is taken from there and not from the driver's folder.
		File platformFile = getProject().resolveFile(getProject().getProperty("platformFile"));
		for (int f = 0; f < filesets.size(); f++) {
			DirectoryScanner scanner = ((FileSet) filesets.get(f)).getDirectoryScanner(getProject());
			String[] drivers = scanner.getIncludedFiles();
			for (int i = 0; i < drivers.length; i++) {
				File driver = new File(scanner.getBasedir(), drivers[i]);
				log(messages.getString(CommandMessageResource.MSG_PROCESSING_FILE, new String[] {driver.getPath()}));
				// One shared instance serves every driver. Both files are loaded again for each
				// driver, platform first, because the driver's import properties layer over the
				// platform's. For example, a driver pack of 4 replaces the platform's 8 in
				// BatchImportPropertiesTest.
				BatchImportProperties batchProperties = BatchImportProperties.Instance();
				try {
					batchProperties.loadPaltformProperties(platformFile, platform);
					batchProperties.loadImportProperties(driver);
					HashMap info = batchProperties.getEISProjectInfo();
					URI input = importDataType(driver, info, batchProperties.getImportProperties(), INPUT_NAME, INPUT_IMPORT_FILE, INPUT_NATIVE_TYPENAME);
					// A driver with one InputOutputMessage gives no output keys, so the input type
					// serves as the output type too.
					URI output = input;
					if (info.get(OUTPUT_NAME) != null) {
						output = importDataType(driver, info, batchProperties.getImportProperties(), OUTPUT_NAME, OUTPUT_IMPORT_FILE, OUTPUT_NATIVE_TYPENAME);
					}
					processService(info, input, output);
				} catch (CoreException x) {
					// The first failing driver fails the build, and the drivers and filesets after
					// it are not processed.
					throw new BuildException(x.getMessage(), x);
				}
				log(messages.getString(CommandMessageResource.MSG_PROCESSING_DONE, new String[] {driver.getPath()}));
			}
		}
	}

	/**
	 * Runs after the message types of a driver are written; the import alone does nothing more.
	 */
	protected void processService(HashMap info, URI input, URI output) throws CoreException {
	}

	/**
	 * Imports the message type named by the keys (its importFile relative to the driver's folder) and
	 * writes it as class <message name>; returns the written type's URI.
	 */
	private URI importDataType(File driver, HashMap info, HashMap importProperties, String nameKey, String fileKey, String typeKey) throws CoreException {
		// Any importType other than COBOL_TYPE, in any case, takes the C path. That includes a
		// missing one.
		boolean cobol = COBOL_TYPE.equalsIgnoreCase((String) info.get("importType"));
		HashMap propertyMap = cobol ? Command.cobolPropertyMap : Command.cPropertyMap;
		LinkedHashMap parameters = new LinkedHashMap();
		if (importProperties != null) {
			for (Iterator i = importProperties.keySet().iterator(); i.hasNext();) {
				String id = (String) i.next();
				// Driver ids that are not in the map go through unchanged. The importer then fails
				// with "Cannot set property ..." if it knows no such name.
				String name = (String) propertyMap.get(id);
				parameters.put(name != null ? name : id, importProperties.get(id));
			}
		}
		ImportProperties properties = new ImportProperties();
		properties.setType(cobol ? COBOL_DA_QNAME : C_DA_QNAME);
		properties.setResourceName("FileName");
		// importFile is relative to the driver's own folder, whatever the Ant base directory is.
		properties.setResourceValue(new File(driver.getParentFile(), (String) info.get(fileKey)).getPath());
		properties.setImportParameters(parameters);
		ArrayList types = new ArrayList();
		// Exactly one native type name is searched for, so only that type is imported out of the
		// file.
		types.add(info.get(typeKey));
		properties.setSearchParameters(types);
		// The properties are set on Command as well as passed in the context.
		Command.setImportProperties(properties);
		// Failures come back as CoreException, as PerformImportCommandTest shows, and the returned
		// flag is not looked at.
		new PerformImportCommand().execute(null, null, context(ImportProperties.PROPERTY_TYPE, properties));

		// The write works on the result this import just left in Command. It must therefore follow
		// the import and come before the next one.
		WriteProperties writeProperties = new WriteProperties();
		writeProperties.setType(cobol ? COBOL_WRW_QNAME : C_WRW_QNAME);
		return write(writeProperties, info, (String) info.get(nameKey));
	}

	/**
	 * Writes the current import result as class <className> of the package into the EIS project.
	 */
	protected URI write(WriteProperties writeProperties, HashMap info, String className) throws CoreException {
		writeProperties.addProperty("TargetProject", (String) info.get("projectName"));
		writeProperties.addProperty("Package", packageName);
		writeProperties.addProperty("ClassName", className);
		// Overwrite is passed as the string given to the task, "false" unless set.
		writeProperties.addProperty("Overwrite", overwrite);
		Command.setWriterProperties(writeProperties);
		WriteToWorkspaceCommand command = new WriteToWorkspaceCommand();
		command.execute(null, null, context(WriteProperties.PROPERTY_TYPE, writeProperties));
		log(CommandMessageResource.Instance().getString(CommandMessageResource.MSG_DATA_TYPE_DONE, new String[] {String.valueOf(command.getDataTypeURI())}));
		return command.getDataTypeURI();
	}

	/**
	 * The commands' context: the properties under their type, and the debug flag.
	 */
	protected ICommandContext context(String type, Object properties) {
		final HashMap configuration = new HashMap();
		configuration.put(type, properties);
		// The debug flag is likewise passed as the task's string, "false" unless set.
		configuration.put(ANT_DEBUG, debug);
		return new ICommandContext() {
			public Map getConfigurationProperties() {
				return configuration;
			}
		};
	}
}
