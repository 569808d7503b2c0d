// Stand-in for the IDE's workspace.
package com.garrator.anteater;

import java.io.*;
import java.util.*;

public class AEWorkspace {
	protected File startDir;
	protected File configuration;
	protected List<String> operationsClasses;
	protected Map<String, Object> variables = new TreeMap<String, Object>();
	
	public void setStartDir(File startDir) {
		this.startDir = startDir;
	}
	
	public void setOperationsClasses(List<String> operationsClasses) {
		this.operationsClasses = operationsClasses;
	}
	
	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}
	
	protected File getConfigurationFile() {
		return new File(startDir, "ae.xml");
	}
	
	protected File getHomeWorkingDir() {
		return new File(System.getProperty("user.home"), ".ae");
	}
	
	protected File findAlternativeConfiguration() {
		return null;
	}
	
	public void refreshTaskPath() throws IOException {
	}
	
	public File findConfiguration() throws ConfigurationException {
		File file = getConfigurationFile();
		configuration = file.exists() ? file : findAlternativeConfiguration();
		if (configuration == null) {
			throw new ConfigurationException("Not found: " + file);
		}
		return configuration;
	}
}
