// Stand-in for the host's JUL export wizard base: it knows the project being exported.
package laser.visualjil.julexporter;

import laser.littlejil.eclipse.project.LittleJilProject;

import org.eclipse.jface.wizard.Wizard;

public abstract class AbstractJULWizard extends Wizard {

	public abstract LittleJilProject getSelectedProject();
}
