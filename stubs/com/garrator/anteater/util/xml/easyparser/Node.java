// Stand-in for the IDE's XML node.
package com.garrator.anteater.util.xml.easyparser;

public class Node {
	public Node(String name) {
	}
}
