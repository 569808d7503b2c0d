/*
 * These tests run the plugin goal on a background thread against temporary folders, answer any
 * selection dialog it raises, and read back the text of the window it shows. They check four
 * things: the configuration path, the start folder, the operation class names taken from a listed
 * jar (p.Op is kept but its inner class p/Op$1 is not), and the project properties reported as
 * variables. They also check that a pom project reports the module configuration chosen in the
 * dialog, and that the plugin workspace finds ae.xml in its own folder or fails naming that path.
 */
package com.garrator.maven.plugin.ae;

import static org.junit.Assert.*;

import com.garrator.anteater.ConfigurationException;

import java.awt.*;
import java.io.*;
import java.util.Arrays;
import java.util.concurrent.*;
import java.util.jar.*;

import javax.swing.*;

import org.apache.maven.artifact.*;
import org.apache.maven.artifact.handler.*;
import org.apache.maven.plugin.descriptor.PluginDescriptor;
import org.apache.maven.project.MavenProject;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class AETest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * JUnit builds a new AETest for each test, so each test gets its own instance with an empty
	 * MavenProject to fill in.
	 */
	private AE ae = new AE();
	{
		ae.project = new MavenProject();
	}
	
	@Test
	public void listsConfigurationOperationsAndVariables() throws Exception {
		File dir = folder.getRoot(), jar = folder.newFile("ops.jar");
		new File(dir, "ae.xml").createNewFile();
		// The entries hold no bytes because only their names are read.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry("p/Op.class"));
			out.putNextEntry(new JarEntry("p/Op$1.class"));
		}
		ae.basedir = dir;
		ae.project.getProperties().setProperty("a", "1");
		ae.project.getProperties().setProperty("b", "2");
		ae.plugin = new PluginDescriptor();
		Artifact ops = new DefaultArtifact("g", "ops", "1", null, "jar", null, new DefaultArtifactHandler());
		ops.setFile(jar);
		// Only "ops" is listed in operationsDependencies, so "other", which has no file, is
		// expected to be left out.
		ae.plugin.setArtifacts(Arrays.asList(ops, new DefaultArtifact("g", "other", "1", null, "jar", null, new DefaultArtifactHandler())));
		ae.operationsDependencies = Arrays.asList("ops");
		assertEquals("Configuration: " + dir + "/ae.xml\nStart folder: " + dir
				+ "\nOperations: [p.Op]\nVariables: {a=1, b=2}", run(null));
	}
	
	@Test
	public void pomProjectOffersModuleConfiguration() throws Exception {
		// The ae.xml is only in module folder m and not in basedir, so it is expected among the
		// dialog's choices.
		File conf = new File(folder.newFolder("m"), "ae.xml");
		conf.createNewFile();
		ae.basedir = folder.getRoot();
		ae.project.setPackaging("pom");
		ae.project.setFile(new File(ae.basedir, "pom.xml"));
		assertTrue(run(conf.toString()).startsWith("Configuration: " + conf + "\n"));
	}
	
	@Test
	public void pluginWorkspaceFindsAeXmlInItsFolder() throws Exception {
		assertEquals(folder.newFile("ae.xml"), new AEPluginWorkspace(folder.getRoot()).findConfiguration());
		File dir = folder.newFolder("x");
		Exception e = assertThrows(ConfigurationException.class, new AEPluginWorkspace(dir)::findConfiguration);
		assertTrue(e.getMessage().endsWith(dir + "/ae.xml"));
	}
	
	// Runs the goal as Maven does; returns the window's text.
	private String run(String choice) throws Exception {
		// The goal runs off the test thread because the dialog is modal and would block it.
		// FutureTask hands any exception from execute to goal.get.
		FutureTask<?> goal = new FutureTask<>(() -> {
			ae.execute();
			return null;
		});
		new Thread(goal).start();
		if (choice != null) {
			JOptionPane pane = await(JOptionPane.class);
			assertTrue(Arrays.asList(pane.getSelectionValues()).contains(choice));
			Thread.sleep(500); // lets the modal loop start
			// The input value must be set first, because setting the value ends the modal wait and
			// showInputDialog then returns the input value.
			pane.setInputValue(choice);
			pane.setValue(JOptionPane.OK_OPTION);
		}
		JTextArea area = await(JTextArea.class);
		((Window) area.getTopLevelAncestor()).dispose();
		// If execute threw, get rethrows it inside an ExecutionException. If the goal does not
		// finish within five seconds, it throws a TimeoutException.
		goal.get(5, TimeUnit.SECONDS);
		return area.getText();
	}
	
	/**
	 * Polls up to 100 times, 100 ms apart, for about ten seconds in all. It throws an
	 * AssertionError naming the type if nothing matches.
	 */
	private static <T> T await(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			for (Window window : Window.getWindows()) {
				// Windows that are disposed or hidden give null, so windows left by earlier runs
				// are skipped. The dialog's pane and the frame's text area are each the first
				// component of their content pane.
				Object shown = window.isDisplayable() && window.isShowing() ? ((RootPaneContainer) window).getContentPane().getComponent(0) : null;
				if (type.isInstance(shown)) {
					return type.cast(shown);
				}
			}
		}
		throw new AssertionError(type);
	}
}
