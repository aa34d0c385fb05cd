// Stand-in for the host plug-in's activator: log writes the error to standard error.
package laser.visualjil.julexporter;

import org.eclipse.core.runtime.CoreException;

public class ExporterPlugin {

	private static final ExporterPlugin plugin = new ExporterPlugin();

	public static ExporterPlugin getDefault() {
		return plugin;
	}

	public void log(CoreException e) {
		System.err.println(e.getMessage());
	}
}
