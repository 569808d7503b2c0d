// Stand-in for the IDE's configuration error.
package com.garrator.anteater;

public class ConfigurationException extends Exception {
	public ConfigurationException(String message) {
		super(message);
	}
}
