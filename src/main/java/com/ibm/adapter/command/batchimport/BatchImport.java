/*
 * A headless Eclipse command that imports files by running an Ant script: it reads -file= and
 * -style= arguments, rebuilds a workspace project named "Temp", copies every plain file beside the
 * input file into that project, and then runs the plugin's Ant script. The script template is read
 * from the plugin bundle. Its style property and fileset includes are rewritten, and it is saved
 * into the project. The order is fixed: the project must exist before files are copied or written,
 * and updateAntFile must run before runAntFile because it sets antFileTestPath.
 */
package com.ibm.adapter.command.batchimport;

import com.ibm.adapter.command.CommandMessageResource;
import com.ibm.adapter.command.CommandPlugin;
import com.ibm.adapter.command.ICommandConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.util.FileUtils;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.ant.core.AntRunner;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Import elements using Ant
 */
public class BatchImport implements IPlatformRunnable, ICommandConstants {

/**
 * Set only by a -file= argument; its parent directory supplies the copied files and its name
 * becomes the Ant fileset includes.
 */
private File                 inputFile;
/**
 * Stays 0 unless a numeric -style= value is given; its decimal string becomes the Ant style
 * property.
 */
private Integer              generateStyle     = new Integer(0);
private IProject             tempProject;
private String               tempProjectName   = "Temp";
private String               antFileName       = "batchImport.xml";
private String               antFileTestPath;
/**
 * The script's path inside the plugin bundle, e.g. "/script/batchImport.xml" where the separator
 * is '/'.
 */
private String               antFilePluginPath = File.separatorChar + "script" + File.separatorChar + antFileName;
private FileUtils            fileUtils         = FileUtils.newFileUtils();
private CommandMessageResource messageResource = CommandMessageResource.Instance();

/* (non-Javadoc)
 * @see org.eclipse.core.runtime.IPlatformRunnable#run(java.lang.Object)
 */
public Object run(Object argument) throws Exception {	
    
    // The platform hands command-line arguments over as a String array.
    String[] args = (String[])argument;
    
    // Read the input file and style options, verifying that the input file is readable
    for(int i = 0; i < args.length; i++) {            	
        if (args[i].startsWith("-file=")) {
            
            // Everything after the first '=' is kept, so "-file=a=b.xml" names the file "a=b.xml".
            inputFile = new File(args[i].substring(args[i].indexOf("=") + 1));
            if (!inputFile.exists() || !inputFile.canRead()) {
                String message = messageResource.getString(CommandMessageResource.ERR_FILE_NOT_FOUND,new String[] {inputFile.getAbsolutePath()});
                Status status = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,message , null);
                throw new CoreException(status);
            }
        }
        else if (args[i].startsWith("-style=")) {
            try {
                // A non-numeric value such as "-style=x" is ignored and the previous style is
                // kept; a later valid -style overrides an earlier one.
                generateStyle = new Integer(args[i].substring(args[i].indexOf("=") + 1));
            } catch (NumberFormatException ignore) {}
        }
    }
    // Without a -file argument there is nothing to import, so fail before the workspace changes.
    if (inputFile == null) {
        String message = messageResource.getString(CommandMessageResource.ERR_FILE_NOT_FOUND,new String[] {"-file="});
        Status status = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,message , null);
        throw new CoreException(status);
    }

    NullProgressMonitor npm = new NullProgressMonitor();
    
    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    tempProject = workspaceRoot.getProject(tempProjectName);
    // A forced delete removes any earlier Temp project with its contents, so each run starts
    // empty.
    if (tempProject.exists()) {
        tempProject.delete(true, true, npm);
    }
    tempProject.create(npm);
    tempProject.open(npm);	
    
    // Copying comes first, so a batchImport.xml beside the input file is overwritten by the
    // generated script.
    copyTestBucket();//Copy every file located in the same directory as the input file
    updateAntFile();
    // The files were written through java.io, so the workspace only sees them after this refresh.
    tempProject.refreshLocal(IResource.DEPTH_INFINITE,npm);
    runAntFile();
    
    return null;

} // End public Object run(Object argument)

/**
 * Copy the files to a new local directory
 */
private void copyTestBucket() throws CoreException {
    
    String newPath = tempProject.getLocation().toOSString();
    File src = null;
    File dest = null;
    try {
        // The file is made absolute first, so a bare relative name like "in.xml" still has a
        // parent directory.
        File testBucket = inputFile.getAbsoluteFile().getParentFile();
        String[] testFiles = testBucket.list();
        for (int i = 0; i < testFiles.length; i++) {
            src  = new File(testBucket.getAbsolutePath() + File.separatorChar + testFiles[i]);
            // Subdirectories are skipped, and existing files in the project are overwritten.
            if (src.isFile()) {
                dest = new File(newPath +  File.separatorChar + src.getName());
                fileUtils.copyFile(src,dest,null,true);
            }        
        }
    } catch (IOException ioe) {
        String message = messageResource.getString(CommandMessageResource.ERR_COPYING_FILES,new String[] {src.getAbsolutePath(), dest.getAbsolutePath()});
        Status status = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,message , null);
        throw new CoreException(status);
    }

}

/**
 * Run the generated Ant file located in the temporary project
 */
private void runAntFile() throws CoreException {

    AntRunner runner = new AntRunner();
    // This path is set by updateAntFile, which must therefore have run first.
    runner.setBuildFileLocation(antFileTestPath);
    // Defines the Ant property message as "Building" and turns on verbose logging.
    runner.setArguments("-Dmessage=Building -verbose");
    runner.run(new NullProgressMonitor());
}

private void updateAntFile() throws CoreException {
    
    InputStream is = null;
    FileOutputStream fos = null;
    try {
        is = CommandPlugin.getDefault().getBundle().getEntry(antFilePluginPath).openStream();

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.parse(is);
        // The root project element is taken to be the document's first child.
        Element projectElem = (Element)doc.getFirstChild();
        
        NodeList nl = projectElem.getElementsByTagName("property");
        for (int i = 0; i < nl.getLength(); i++) {
            Element propertyElem = (Element)nl.item(i);
            String name = propertyElem.getAttribute("name");
            // Only the property named style changes; every other property keeps the template's
            // value.
            if (name != null && name.equals("style")) {
                propertyElem.setAttribute("value", generateStyle.toString());
            }        
        }
        
        nl = projectElem.getElementsByTagName("fileset");
        for (int i = 0; i < nl.getLength(); i++) {
            Element filesetElem = (Element)nl.item(i);
            String includes = filesetElem.getAttribute("includes");
            // The includes pattern becomes just the input file's name, e.g. "orders.xml", so the
            // other copied files are only available to the import, not processed by it.
            if (includes != null) {
                filesetElem.setAttribute("includes", inputFile.getName());
            }        
        }
        
        OutputFormat  of = new OutputFormat( doc );
        of.setIndenting(true);
        // The script is saved in the project's root folder, next to the copied files.
        antFileTestPath = tempProject.getLocation().toOSString() + File.separatorChar + antFileName;
        fos = new FileOutputStream(new File(antFileTestPath));
        XMLSerializer serializer = new XMLSerializer(fos, of);
        
        serializer.serialize( doc );
        fos.close();
    } catch (Exception e) {
        // Any failure while reading, parsing or writing the script is reported as the same error,
        // naming only the script file.
        String message = messageResource.getString(CommandMessageResource.ERR_UPDATING_ANT_FILE,new String[] {antFileName});
        Status status = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,message , null);
        throw new CoreException(status);
    } finally {
        // Both streams are released on the error paths too; closing a closed stream does nothing.
        FileUtils.close(is);
        FileUtils.close(fos);
    }
    
}

}
