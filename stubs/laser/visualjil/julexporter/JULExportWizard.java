// Example host standing in for the JUL export wizard: Finish prints what the page writes.
package laser.visualjil.julexporter;

import java.io.File;

import laser.juliette.jul.JulDescriptor;
import laser.littlejil.eclipse.project.LittleJilProject;
import laser.visualjil.jsim.JSimExporter;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

public class JULExportWizard extends AbstractJULWizard {

	private final LittleJilProject project;
	private final IJULExporter exporter;

	public JULExportWizard(LittleJilProject project, JulDescriptor existing, IJULExporter exporter) {
		this.project = project;
		this.exporter = exporter;
		exporter.initialize(existing);
		addPage(exporter.getPage());
	}

	public LittleJilProject getSelectedProject() {
		return project;
	}

	public boolean performFinish() {
		JulDescriptor descriptor = new JulDescriptor();
		exporter.write(descriptor);
		System.out.println(descriptor);
		return true;
	}

	public static void main(String[] args) {
		JulDescriptor descriptor = new JulDescriptor();
		if (args.length > 1) {
			descriptor.setProperty("agent-behavior", args[1]);
		}
		Display display = new Display();
		new WizardDialog(null, new JULExportWizard(new LittleJilProject(new File(args[0])), descriptor,
				new JSimExporter())).open();
		display.dispose();
	}
}
