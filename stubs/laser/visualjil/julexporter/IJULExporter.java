// Stand-in for the host's exporter contract: the JUL export wizard calls these on each exporter.
package laser.visualjil.julexporter;

import laser.juliette.jul.JulDescriptor;

import org.eclipse.jface.wizard.IWizardPage;

public interface IJULExporter {

	IWizardPage getPage();

	void initialize(JulDescriptor descriptor);

	void write(JulDescriptor descriptor);
}
