// Stand-in for the host's Little-JIL project: a folder on disk, members() its children by name.
package laser.littlejil.eclipse.project;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class LittleJilProject {

	private final File folder;

	public LittleJilProject(File folder) {
		this.folder = folder;
	}

	public IProject getEProject() {
		return (IProject) resource(folder, IProject.class);
	}

	private static Object resource(File file, Class<?> type) {
		Path location = new Path(file.getAbsolutePath());
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
			switch (method.getName()) {
			case "members" -> {
				File[] children = file.listFiles();
				if (children == null) {
					throw new CoreException(Status.error("Cannot read " + file));
				}
				Arrays.sort(children);
				yield Arrays.stream(children).map(child -> resource(child, IResource.class)).toArray(IResource[]::new);
			}
			// The project folder itself reports FOLDER here, unlike an Eclipse IProject, whose
			// getType gives PROJECT.
			case "getType" -> file.isDirectory() ? IResource.FOLDER : IResource.FILE;
			case "getName" -> file.getName();
			case "getFileExtension" -> location.getFileExtension();
			case "getLocation" -> location;
			// Any other method throws here, unlike Eclipse resources, which implement them all.
			default -> throw new UnsupportedOperationException();
			});
	}
}
