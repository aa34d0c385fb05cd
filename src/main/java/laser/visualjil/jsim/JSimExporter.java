/*
 * A wizard page that lets the user attach one .jsim file from the project selected in the wizard
 * to a JUL descriptor. initialize copies any stored "agent-behavior" name into rawmodel, and it
 * must run before createControl for the checkbox to start checked. Each time the page is shown,
 * setVisible rereads the project and rebuilds the table, reselecting the matching file. write adds
 * the property and the file only when the checkbox is ticked. The page counts as complete when the
 * box is unticked or a file is chosen.
 */
package laser.visualjil.jsim;

import laser.juliette.jul.JulDescriptor;
import laser.littlejil.eclipse.project.LittleJilProject;
import laser.visualjil.julexporter.AbstractJULWizard;
import laser.visualjil.julexporter.ExporterPlugin;
import laser.visualjil.julexporter.IJULExporter;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class JSimExporter extends WizardPage implements IJULExporter {

	private Button enable;
	private Table table;
	/**
	 * Name from a loaded descriptor, used only to pick a row when no model is set yet.
	 */
	private String rawmodel=null;
	private IResource model;
	private LittleJilProject displayProject;

	public JSimExporter() {
		super ("JSimExporter");
		setDescription("Select a JSim agent behavior specification to be included in the JUL.");
	}


	public IWizardPage getPage() {
		return this;
	}

	public void initialize(JulDescriptor reader) {
		if (reader.getStringProperties().get("agent-behavior") != null) {
			rawmodel = reader.getStringProperties().get("agent-behavior");
		}
	}

	public void write(JulDescriptor writer) {
		if (enable.getSelection()) {
			// The property holds only the file name, and the file itself is added by its
			// file-system URI.
			writer.setProperty("agent-behavior",model.getName());
			writer.addFile(model.getName(), model.getLocation().toFile().toURI());
		}				
	}

	public void createControl(Composite parent) {
		final Composite workArea = new Composite (parent, SWT.NONE);
		setControl(workArea);
		workArea.setLayout(new GridLayout());
		workArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		enable = new Button(workArea, SWT.CHECK);
		enable.setText("Include JSim agent behavior specification");
		// Starts ticked only if initialize found a stored name.
		enable.setSelection(rawmodel != null);
		enable.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected (SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				checkComplete();
			}
		});



		Label modelsTitle = new Label(workArea, SWT.NONE);
		modelsTitle.setText("Select an agent behavior specification:");
		final Composite listComposite = new Composite(workArea,SWT.NONE);
		listComposite.setLayout(new GridLayout());
		listComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		table = new Table (listComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		table.setLayout(new TableLayout());
		table.setLayoutData(new GridData (SWT.FILL, SWT.FILL, true, true));
		table.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// The row data is the IResource that populateTable stored on the item.
				model = (IResource) e.item.getData();
				checkComplete();
			}
			public void widgetDefaultSelected(SelectionEvent e){}
		});
		checkComplete();
		
	}

	private void checkComplete() {
		// For example, ticked with no file chosen gives an incomplete page, and unticked is
		// complete either way.
		setPageComplete(!enable.getSelection() || model != null);
	}

	@Override
	public void setVisible(boolean visible) {
		if ( visible ){
			// The project is read at display time, so the list follows whatever project the wizard
			// holds then.
			displayProject = ((AbstractJULWizard)getWizard()).getSelectedProject();
			populateTable();
		}
		super.setVisible(visible);
	}


	private void populateTable() {
		int count=0;
		boolean found=false;
		table.removeAll();
		try {
			// members() lists only the project's direct children, so .jsim files in subfolders are
			// not offered.
			for (IResource member : displayProject.getEProject().members()) {
				if (member.getType()==IResource.FILE && "jsim".equals(member.getFileExtension())) {
					TableItem item = new TableItem(table, SWT.NONE);
					item.setText(member.getName());
					item.setData(member);
					// A current choice wins, and the stored name is matched only when nothing is
					// chosen; count is the index of the row just added.
					if ((model!=null && member.getName().equals(model.getName())) ||
							(model==null && member.getName().equals(rawmodel))) {
						table.select(count);
						model=member;
						found=true;
					}
					count++;
				}
			}
		} catch (CoreException e) {
			ExporterPlugin.getDefault().log(e);
		}
		// A choice absent from this project is dropped, so the page cannot stay complete on a
		// missing file.
		if (!found) {
			model=null;
		}
		checkComplete();

	}

}
