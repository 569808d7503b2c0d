// Stand-in for the IDE's main window.
package com.garrator.anteater;

import java.io.IOException;

import javax.swing.*;

public abstract class AEFrame extends JFrame {
	protected RecipesPanel recipesPanel = new RecipesPanel();
	private DesktopWorkspace workspace = createWorkspace();
	
	protected abstract DesktopWorkspace createWorkspace();
	
	public DesktopWorkspace getWorkspace() {
		return workspace;
	}
	
	public void start() throws ConfigurationException, IOException {
		workspace.findConfiguration();
		workspace.refreshTaskPath();
		add(recipesPanel);
		pack();
		setVisible(true);
	}
	
	public class RecipesPanel extends JTextArea {
		public void refreshTaskPathTable() {
			setText("Configuration: " + workspace.configuration
					+ "\nStart folder: " + workspace.startDir
					+ "\nOperations: " + workspace.operationsClasses
					+ "\nVariables: " + workspace.variables);
		}
	}
}
