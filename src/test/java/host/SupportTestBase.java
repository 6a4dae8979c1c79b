/*
 * start points the tool at a fresh service folder through a system property and launches the
 * host's support tool. It also routes every thread's uncaught exceptions into one shared list.
 * type and fillForm then act on the shown form, always on the event thread. fillForm waits for the
 * chooser-driven attachment to appear before returning the file.
 */
package host;

import static host.SwingDriver.click;
import static host.SwingDriver.component;
import static host.SwingDriver.onEdt;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/** Test helper: starts the host stand-in's "support" tool and fills the request form. */
abstract class SupportTestBase {
    /**
     * This list is static and start never clears it, so it collects exceptions from every start in
     * this JVM.
     */
    static final List<Throwable> UNCAUGHT = new ArrayList<Throwable>();

    /** Starts the tool with the service folder present (online) or absent (offline). */
    static Path start(boolean serviceFolderPresent) throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> UNCAUGHT.add(e));
        // The requests folder is created only when online. Offline, the property names a path that
        // does not exist.
        Path service = Files.createTempDirectory("service").resolve("requests");
        if (serviceFolderPresent) {
            Files.createDirectories(service);
        }
        // This must be set before main runs for the tool to see this call's folder.
        System.setProperty("host.servicedir", service.toString());
        Desktop.main(new String[] {"support"});
        return service;
    }

    static void type(String name, String text) throws Exception {
        JTextComponent field = component(name);
        // Text is set on the event thread so the change reaches Swing from its own thread.
        onEdt(() -> {
            field.setText(text);
            return null;
        });
    }

    /** Fills summary, description and product, and attaches one file through the chooser. */
    static File fillForm(String summary, String product) throws Exception {
        type("SRSummaryField", summary);
        type("SRDescriptionField", "Steps: open, resize, wait.");
        JComboBox<?> products = component("SRProductCombo");
        // Products may load after the form shows, so this polls and selects the first item whose
        // text equals the name.
        SwingDriver.await("products", () -> {
            for (int i = 0; i < products.getItemCount(); i++) {
                if (product.equals(products.getItemAt(i).toString())) {
                    products.setSelectedIndex(i);
                    return true;
                }
            }
            return false;
        });
        // A fresh temporary folder keeps the file's name exactly crash.log, which the panel name
        // and the tests rely on.
        File attachment = Files.createTempDirectory("attach").resolve("crash.log").toFile();
        Files.writeString(attachment.toPath(), "stack trace\n");
        click("AttachFilesButton");
        SwingDriver.choose(attachment);
        // This returns only once the form lists a panel for crash.log, proving the attachment was
        // taken.
        component("Filecrash.logPanel");
        return attachment;
    }
}
