package com.garrator.maven.plugin.ae;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import org.apache.maven.artifact.Artifact;
import org.apache.maven.plugin.MojoExecutionException;

/**
 * Lists the classes of operations jars.
 */
public class DependencyScanner {
	private List<File> files;
	
	public DependencyScanner(List<File> files) {
		this.files = files;
	}
	
	/**
	 * Keeps the files of the artifacts whose artifactId is listed.
	 */
	public static List<File> filter(List<Artifact> artifacts, List<String> artifactIds) {
		return artifacts.stream()
		.filter(a -> artifactIds.contains(a.getArtifactId()))
		.map(Artifact::getFile)
		.collect(Collectors.toList());
	}
	
	/**
	 * The names of the jars' top-level classes, in order.
	 */
	public List<String> scan() throws MojoExecutionException {
		List<String> classes = new ArrayList<String>();
		for (File file : files) {
			try (JarFile jar = new JarFile(file)) {
				jar.stream()
				.map(e -> e.getName())
				.filter(n -> n.endsWith(".class") && !n.contains("$"))
				.forEach(n -> classes.add(n.substring(0, n.length() - 6).replace('/', '.')));
			} catch (IOException e) {
				throw new MojoExecutionException("Cannot read " + file, e);
			}
		}
		return classes;
	}
}
