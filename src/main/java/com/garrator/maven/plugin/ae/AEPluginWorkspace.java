/*
 * Workspace bound to one directory: it reads ae.xml from that directory and returns a new empty
 * Environment node as its configuration.
 */
package com.garrator.maven.plugin.ae;

import com.garrator.anteater.AEWorkspace;
import com.garrator.anteater.util.xml.easyparser.Node;

import java.io.File;

public class AEPluginWorkspace extends AEWorkspace {
	private File aeDir;
	
	public AEPluginWorkspace(File aeDir) {
		this.aeDir = aeDir;
	}
	
	public Node getConfigNode() {
		return new Node("Environment");
	}
	
	protected File getConfigurationFile() {
		return new File(aeDir, "ae.xml");
	}
	
	protected File getHomeConfigurationsDir() {
		return new File(getHomeWorkingDir(), "configuration");
	}
}
