// Stand-in for the IDE's cancel signal.
package com.garrator.anteater;

public class TaskCancelingException extends RuntimeException {
}
