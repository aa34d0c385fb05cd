/*
 * Runs a JSimExporter page in a real JFace WizardDialog over a temporary folder used as the
 * project, checking which .jsim files it lists, what it writes to a descriptor and when it is
 * complete. Each test creates its files before calling open, which builds the dialog and takes the
 * check box and table from the page's controls by position, and close disposes of the dialog after
 * each test.
 */
package laser.visualjil.jsim;

import static org.junit.Assert.*;

import java.io.*;
import java.util.Arrays;

import laser.juliette.jul.JulDescriptor;
import laser.littlejil.eclipse.project.LittleJilProject;
import laser.visualjil.julexporter.JULExportWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class JSimExporterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private JSimExporter page = new JSimExporter();
	private WizardDialog dialog;
	private Button box;
	private Table table;

	private void open(String existing) {
		JulDescriptor descriptor = new JulDescriptor();
		descriptor.getStringProperties().put("agent-behavior", existing);
		// Display.getDefault creates a display on this thread if there is none, and SWT needs one
		// before any widget is built.
		Display.getDefault();
		dialog = new WizardDialog(null, new JULExportWizard(new LittleJilProject(folder.getRoot()), descriptor, page));
		dialog.create();
		Control[] controls = ((Composite) page.getControl()).getChildren();
		// This relies on the page's layout: the check box is its first child and the table is the
		// first child of its third.
		box = (Button) controls[0];
		table = (Table) ((Composite) controls[2]).getChildren()[0];
	}

	@After
	public void close() {
		dialog.close();
	}

	private void check(boolean on) {
		box.setSelection(on);
		// Setting a selection in code fires no event in SWT, so the listener is notified by hand.
		box.notifyListeners(SWT.Selection, new Event());
	}

	private void showAgain() {
		page.setVisible(false);
		page.setVisible(true);
	}

	private String written() {
		JulDescriptor descriptor = new JulDescriptor();
		page.write(descriptor);
		return descriptor.toString();
	}

	private String rows() {
		return Arrays.stream(table.getItems()).map(TableItem::getText).toList().toString();
	}

	@Test
	public void listsTopLevelJsimFilesOnEachVisit() throws IOException {
		folder.newFile("alpha.jsim");
		folder.newFile("notes.txt");
		// A folder named like a .jsim file, and the files inside it, must not be listed, because
		// only top-level files count.
		new File(folder.newFolder("sub.jsim"), "gamma.jsim").createNewFile();
		open(null);
		assertEquals("[alpha.jsim]", rows());
		folder.newFile("beta.jsim");
		showAgain();
		assertEquals("[alpha.jsim, beta.jsim]", rows());
	}

	@Test
	public void writesTheChosenFileOnlyWhenChecked() throws IOException {
		folder.newFile("alpha.jsim");
		File beta = folder.newFile("beta.jsim");
		open(null);
		check(true);
		Event event = new Event();
		event.item = table.getItem(1);
		// event.item tells the listener which row was picked; index 1 is beta.jsim because the
		// stub sorts members by name.
		table.notifyListeners(SWT.Selection, event);
		assertEquals("{agent-behavior=beta.jsim} {beta.jsim=" + beta.toURI() + "}", written());
		check(false);
		assertEquals("{} {}", written());
	}

	@Test
	public void preselectsTheDescriptorsFileWhilePresent() throws IOException {
		folder.newFile("alpha.jsim");
		File beta = folder.newFile("beta.jsim");
		open("beta.jsim");
		assertTrue(box.getSelection());
		assertEquals(1, table.getSelectionIndex());
		assertTrue(page.isPageComplete());
		beta.delete();
		showAgain();
		assertFalse(page.isPageComplete());
	}

	@Test
	public void checkedBoxWithoutFileIsIncomplete() throws IOException {
		folder.newFile("alpha.jsim");
		open(null);
		check(true);
		assertFalse(page.getWizard().canFinish());
		check(false);
		assertTrue(page.isPageComplete());
	}

	@Test
	public void unreadableProjectIsLoggedAndListsNothing() {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log));
		// Deleting the root makes listFiles return null, so members throws a CoreException, which
		// is expected to be logged to standard error.
		folder.delete();
		open(null);
		System.setErr(err);
		assertEquals("[]", rows());
		assertTrue(log.toString().contains("Cannot read"));
	}
}
