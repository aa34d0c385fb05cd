// Stand-in for the host's Juliette JUL descriptor: keeps the properties and files set on it.
package laser.juliette.jul;

import java.net.URI;
import java.util.Map;
import java.util.TreeMap;

public class JulDescriptor {

	private final Map<String, String> properties = new TreeMap<>();
	private final Map<String, URI> files = new TreeMap<>();

	public Map<String, String> getStringProperties() {
		return properties;
	}

	public String toString() {
		return properties + " " + files;
	}

	public void setProperty(String name, String value) {
		properties.put(name, value);
	}

	public void addFile(String name, URI location) {
		files.put(name, location);
	}
}
