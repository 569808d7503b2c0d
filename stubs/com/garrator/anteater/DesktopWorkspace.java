// Stand-in for the IDE's desktop workspace.
package com.garrator.anteater;

import javax.swing.JOptionPane;

public class DesktopWorkspace extends AEWorkspace {
	private AEFrame frame;
	
	public DesktopWorkspace(AEFrame frame) {
		this.frame = frame;
	}
	
	public String inputSelectChoice(String title, String[] values, String defaultValue, String message, boolean editable) {
		String choice = (String) JOptionPane.showInputDialog(frame, message, title, JOptionPane.QUESTION_MESSAGE, null, values, defaultValue);
		if (choice == null) {
			throw new TaskCancelingException();
		}
		return choice;
	}
}
