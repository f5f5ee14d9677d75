/*
 * Drives the running interface from JUnit. start boots the JavaFX toolkit once and opens the
 * window, and fx runs each interaction on the application thread, then waits for its result. Tests
 * find buttons under Normevo.root by id or text, fire them, and check the label, the window, the
 * exit status and inline styles.
 */
package normevo;

import static org.junit.Assert.*;

import java.io.File;
import java.security.Permission;
import java.util.concurrent.*;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.*;
import javafx.stage.Stage;
import org.junit.*;

public class NormevoTest {

    /**
     * Relative path that the test run expects to find on disk after the antivirus test, so tests
     * clear it afterwards.
     */
    static File test = new File("malware-test.exe");

    @BeforeClass
    public static void start() throws Exception {
        // The toolkit must be running before fx, because runLater needs it.
        Platform.startup(() -> {});
        fx(() -> { new Normevo().start(new Stage()); return null; });
    }

    static <T> T fx(Callable<T> c) throws Exception {
        FutureTask<T> t = new FutureTask<>(c);
        Platform.runLater(t);
        // Failures inside c come back wrapped in ExecutionException, and the call gives up after
        // five seconds.
        return t.get(5, TimeUnit.SECONDS);
    }

    static Button button(String name) {
        for (Node n : Normevo.root.lookupAll(".button"))
            if (name.equals(n.getId()) || name.equals(((Button) n).getText())) return (Button) n;
        return null;
    }

    static String testAntivirus() throws Exception {
        fx(() -> { button("Test Antivirus").fire(); return null; });
        return fx(() -> ((Label) Normevo.root.lookup("#label")).getText());
    }

    @Test
    public void notWorkingWhenFileStays() throws Exception {
        assertEquals("Antivirus is Not Working", testAntivirus());
        // The deletion succeeds only if the file was left on disk, which proves nothing removed
        // it.
        assertTrue(test.delete());
    }

    @Test
    public void workingWhenScannerRemovesOrBlocksFile() throws Exception {
        Process antivirus = new ProcessBuilder("stubs/antivirus").start();
        String shown = testAntivirus();
        antivirus.destroy();
        assertEquals("Antivirus is Working Fine", shown);
        // A directory with the same name keeps the file from being written, which must also count
        // as working.
        test.mkdir();
        assertEquals("Antivirus is Working Fine", testAntivirus());
        test.delete();
    }

    @Test
    public void minimizeIconifies() throws Exception {
        Button minimize = button("minimize");
        assertTrue(fx(() -> { minimize.fire(); return ((Stage) minimize.getScene().getWindow()).isIconified(); }));
    }

    @Test
    public void closeSlidesOutAndExits() throws Exception {
        CompletableFuture<Integer> exit = new CompletableFuture<>();
        // Grants every permission but turns System.exit into a recorded status plus an exception,
        // so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {}
            public void checkExit(int status) {
                exit.complete(status);
                throw new SecurityException();
            }
        });
        try {
            fx(() -> { button("close").fire(); return null; });
            assertEquals(0, (int) exit.get(5, TimeUnit.SECONDS));
            assertEquals(550, Normevo.root.getTranslateX(), 0);
        } finally {
            System.setSecurityManager(null);
        }
    }

    static String hover(String id, boolean enter) throws Exception {
        return fx(() -> {
            Button b = button(id);
            (enter ? b.getOnMouseEntered() : b.getOnMouseExited()).handle(null);
            return b.getStyle();
        });
    }

    @Test
    public void buttonsChangeColourUnderMouse() throws Exception {
        assertTrue(hover("close", true).contains("#f12615"));
        assertTrue(hover("minimize", true).contains("lightgrey"));
        assertEquals("-fx-background-color:white", hover("close", false));
        assertEquals("-fx-background-color:white", hover("minimize", false));
    }
}
