// Stand-in for the IDE's command server: it only lets the call run.
package com.garrator.anteater;

public class CommandServer {
	public static void createCommandServer(AEWorkspace workspace, String[] args) {
	}
}
