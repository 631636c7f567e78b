/*
 * Starts the batchImport application of the built distribution in a separate JVM through the
 * Equinox launcher, with a fresh configuration and workspace for each test. Each test checks the
 * exit code and the files the run leaves. A successful run copies the sample driver files into the
 * workspace's Temp folder, generates and runs an Ant file there, and writes the message classes
 * and the service interface into CustomerProject. Each failure case changes one sample file and
 * expects a non-zero exit with the failing command's message in the log.
 */
package com.ibm.adapter.command.it;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The batchImport application started headless as a child process, the way the start script runs it. */
class BatchImportIT {
	@TempDir Path tmp;
	private String output;

	/** Runs the application on a fresh configuration and the workspace tmp/ws; returns its exit code. */
	private int run(String... arguments) throws Exception {
		// dist.dir must be passed as a system property by the build; without it, Paths.get
		// receives null and throws.
		Path dist = Paths.get(System.getProperty("dist.dir"));
		Path configuration = Files.createDirectories(tmp.resolve("configuration"));
		// Each run gets its own configuration folder holding a copy of config.ini, so launcher
		// state written there stays inside the test's temp folder.
		Files.copy(dist.resolve("configuration/config.ini"), configuration.resolve("config.ini"));
		List command = new ArrayList(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-jar", dist.resolve("plugins/org.eclipse.equinox.launcher-1.6.100.jar").toString(),
				"-install", dist.toString(), "-configuration", configuration.toString(), "-data", tmp.resolve("ws").toString(),
				"-application", "com.ibm.adapter.command.batchImport", "-consoleLog", "-nosplash"));
		command.addAll(List.of(arguments));
		// Standard error is merged into out.log, so the assertions can search one text for
		// messages from either stream.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(tmp.resolve("out.log").toFile()).start();
		// A run longer than 120 seconds fails the test. The process is not destroyed here.
		assertTrue(process.waitFor(120, TimeUnit.SECONDS), "timed out");
		output = Files.readString(tmp.resolve("out.log"));
		return process.exitValue();
	}

	/** A copy of the sample driver folder. */
	private Path sample() throws Exception {
		Path sample = Files.createDirectories(tmp.resolve("sample"));
		// The sample folder is resolved against the current working directory, and its entries are
		// copied one level deep into the temp copy.
		try (var files = Files.list(Paths.get("sample"))) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, sample.resolve(file.getFileName()));
			}
		}
		return sample;
	}

	private String read(String workspacePath) throws Exception {
		return Files.readString(tmp.resolve("ws").resolve(workspacePath));
	}

	@Test
	void aMissingDriverFileFailsTheStart() throws Exception {
		assertNotEquals(0, run("-file=" + tmp.resolve("none.xml")));
		assertTrue(output.contains("File not found: " + tmp.resolve("none.xml")), output);
	}

	@Test
	void theSampleImportsBothMessagesAndWritesTheBindingOverThem() throws Exception {
		Path sample = sample();
		// The log is passed as the assertion message, so a non-zero exit shows what the
		// application printed.
		assertEquals(0, run("-file=" + sample.resolve("driver.xml"), "-style=3"), output);
		for (String file : new String[] {"driver.xml", "platform.xml", "customer.h", "ra.xml", "batchImport.properties"}) {
			// Every sample file must arrive unchanged in the workspace's Temp folder.
			assertEquals(Files.readString(sample.resolve(file)), read("Temp/" + file));
		}
		String antFile = read("Temp/batchImport.xml");
		// The generated Ant file must carry the style property given as -style=3 and a fileset
		// that includes driver.xml, and its log must show the echo with that style.
		assertTrue(antFile.contains("<property name=\"style\" value=\"3\"/>") && antFile.contains("includes=\"driver.xml\""), antFile);
		assertTrue(read("Temp/batchImport.log").contains("[echo] Building style 3"));

		// The message classes are written in the package folder sample/customer of the target
		// project CustomerProject.
		String request = read("CustomerProject/sample/customer/CustomerRequest.java");
		assertTrue(request.startsWith("package sample.customer;") && request.contains("public String customerId;")
				&& request.contains("public int options;"), request);
		assertTrue(read("CustomerProject/sample/customer/CustomerRecord.java").contains("public long balance;"));
		String binding = read("CustomerProject/sample/customer/CustomerService.java");
		assertTrue(binding.contains("public interface CustomerService {"), binding);
		assertTrue(binding.contains("public sample.customer.CustomerRecord getCustomer(sample.customer.CustomerRequest input);"), binding);
		// The interface text must carry the connection values for ServerName and UserName, and the
		// function name CUSTPROG.
		assertTrue(binding.contains("ServerName = CICSTS") && binding.contains("UserName = sysuser") && binding.contains("functionName = CUSTPROG"), binding);
	}

	/**
	 * Each row gives a file, the text to replace in it, the replacement and the expected message.
	 * The rows cover a header file that does not exist, an adapter project that does not exist and
	 * a renamed ra.xml config property.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
		"driver.xml | importFile=\"customer.h\" nativeTypeName=\"customer\" | importFile=\"missing.h\" nativeTypeName=\"customer\" | Cannot set property FileName to value",
		"batchImport.properties | package=sample.customer | resourceAdapterProjectName=NoAdapter | Cannot retrieve the resource adapter for project NoAdapter",
		"ra.xml | <config-property-name>UserName</config-property-name> | <config-property-name>User</config-property-name> | Cannot set property UserName to value sysuser"})
	void aFailingCommandFailsTheRun(String file, String text, String replacement, String message) throws Exception {
		Path sample = sample();
		Path changed = sample.resolve(file);
		Files.writeString(changed, Files.readString(changed).replace(text, replacement));
		assertNotEquals(0, run("-file=" + sample.resolve("driver.xml")));
		assertTrue(output.contains(message), output);
	}
}
