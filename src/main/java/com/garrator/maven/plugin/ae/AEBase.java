package com.garrator.maven.plugin.ae;

import com.garrator.anteater.AEWorkspace;

import java.io.File;
import java.util.List;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.descriptor.PluginDescriptor;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;

/**
 * The parameters of the plugin's goals.
 */
public abstract class AEBase extends AbstractMojo {
	@Parameter(defaultValue = "${project}", readonly = true)
	protected MavenProject project;
	
	@Parameter(defaultValue = "${plugin}", readonly = true)
	protected PluginDescriptor plugin;
	
	/**
	 * The folder of ae.xml.
	 */
	@Parameter(defaultValue = "${basedir}")
	protected File basedir;
	
	/**
	 * ArtifactIds of the plugin's dependencies that hold operations.
	 */
	@Parameter
	protected List<String> operationsDependencies;
	
	/**
	 * The operations class names.
	 */
	@Parameter
	protected List<String> operations;
	
	/**
	 * Hands the project's properties to the workspace as variables.
	 */
	protected void importVariables(AEWorkspace workspace) {
		project.getProperties().forEach((name, value) -> workspace.setVariable((String) name, value));
	}
}
