/*
 * Maven goal that launches the Anteater desktop frame and keeps the build blocked until the window
 * closes. It first scans the configured dependencies for operation classes, then builds the frame
 * with a workspace that, for a pom-packaged project, offers a choice among the ae.xml files found
 * below the project directory. The workspace gets the start directory, the operations and the
 * imported variables, and a command server is attached before the frame is started.
 */
package com.garrator.maven.plugin.ae;

import com.garrator.anteater.AEFrame;
import com.garrator.anteater.AEWorkspace;
import com.garrator.anteater.CommandServer;
import com.garrator.anteater.ConfigurationException;
import com.garrator.anteater.DesktopWorkspace;
import com.garrator.anteater.TaskCancelingException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JFrame;

import org.apache.commons.lang.StringUtils;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.ResolutionScope;

/**
 * A plugin. Launch the Anteater IDE from the Maven command line.
 */

@Mojo(name = "run", requiresProject = false,
requiresDependencyCollection=ResolutionScope.TEST,
requiresDependencyResolution=ResolutionScope.TEST)
public class AE extends AEBase {
	public void execute() throws MojoExecutionException, MojoFailureException {
		
		if (plugin != null && operationsDependencies != null) {
			// Scanning only runs when both the plugin descriptor and the dependency list are set;
			// otherwise the inherited operations value is passed on unchanged.
			List<File> dependenciesToScan = DependencyScanner.filter(plugin.getArtifacts(), operationsDependencies);
			DependencyScanner scanner = new DependencyScanner(dependenciesToScan);
			operations = scanner.scan();
		}
		
		AEFrame frame = new AEFrame() {
			@Override
			protected DesktopWorkspace createWorkspace() {
				return new DesktopWorkspace(this) {
					@Override
					public void refreshTaskPath() throws IOException {
						super.refreshTaskPath();
						// The recipes panel table is refreshed only after the parent has rebuilt
						// the task path, so it shows the new entries.
						recipesPanel.refreshTaskPathTable();
					}

					@Override
					protected File findAlternativeConfiguration() {
						if (StringUtils.equals(project.getPackaging(), "pom")) {
							project.getModules();
							File path = project.getBasedir();
							
							List<String> confFiles = new ArrayList<String>();
							// Path.endsWith compares whole name elements, so only files named
							// exactly ae.xml match, not names like myae.xml.
							try (Stream<Path> stream = Files.walk(Paths.get(path.getAbsolutePath()))) {
								stream
								.filter(f -> f.endsWith("ae.xml"))
						        .forEach(f -> confFiles.add(f.toString()));
						    } catch (IOException e) {
						        e.printStackTrace();
						    }
							
							String absolutePath = project.getBasedir().getAbsolutePath();
							
							String prefix = StringUtils.replace(absolutePath, basedir.getAbsolutePath(), "");
							String relativeDir = StringUtils.replace(basedir.getAbsolutePath(), prefix, "");
							
							List<String> choices = confFiles.stream().map( f -> {
								// The entry becomes its module directory when that directory holds
								// a pom.xml; otherwise the raw ae.xml path is kept.
								String pathConfFile = StringUtils.replace(f, relativeDir + File.separator + "ae.xml", "");
								if (!new File(pathConfFile + File.separator + "pom.xml").exists()) {
									pathConfFile = f;
								}
								return pathConfFile;
							} ).collect(Collectors.toList());
							
							String choice = inputSelectChoice("Projects", choices.toArray(new String[choices.size()]), null, null, false);
							
							// Picking an ae.xml path opens it in this window. Picking a module
							// directory instead starts a separate mvn ae:run there and ends this
							// JVM.
							if (StringUtils.endsWith(choice, "ae.xml")) {
								return new File(choice);
							}
							
							try {
								ProcessBuilder builder = new ProcessBuilder("cmd.exe", "/c", "mvn", "ae:run");
						        builder.directory(new File(choice));
						        builder.inheritIO();
						        builder.start();
						        
						        System.exit(0);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						return super.findAlternativeConfiguration();
					}
				
				};
			}
		};
		
		AEWorkspace workspace = frame.getWorkspace();
		workspace.setStartDir(basedir);
		workspace.setOperationsClasses(operations);
		importVariables(workspace);
		CommandServer.createCommandServer(workspace, new String[0]);
		
		try {
			try {
				frame.start();
			} catch (TaskCancelingException e) {
				System.exit(0);
			} catch (ConfigurationException e) {
				e.printStackTrace();
				System.exit(0);
			}
		} catch(Exception e) {
			throw new MojoExecutionException( "Anteater failed.", e );
		}
		
		// Disposing on close makes isVisible() turn false, which ends the polling loop below.
		frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		
		try {
			// Keep the goal running until the frame is closed
			while (frame.isVisible()) {
				Thread.sleep(500);	
			}
		} catch (InterruptedException ex) {
			// The interrupt flag is restored, so callers can still see the interruption.
			Thread.currentThread().interrupt();
		}
	}
}
