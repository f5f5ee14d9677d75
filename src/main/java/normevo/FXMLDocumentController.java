/*
 * Checks whether an antivirus scanner is active by writing its standard test string to a file and
 * then seeing, half a second later, whether that file still exists. The button handler shows the
 * outcome in a label, and a failed write counts as a working scanner. The static file and result
 * fields carry state into the deferred check. The remaining handlers restyle the close and
 * minimize buttons on hover, slide the root out before exiting, and iconify the stage.
 */
package normevo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.animation.ParallelTransition;
import javafx.animation.TranslateTransition;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.util.Duration;

public class FXMLDocumentController implements Initializable {

    @FXML
    private Label label;
    static File testFile;
    static String result = "";
    @FXML
    private Button close;
    @FXML
    private Button minimize;
    @FXML
    private Label titleLabel;

    @FXML
    private void handleButtonAction(ActionEvent event) {
        // Write the EICAR test string; a working antivirus removes the file
        testFile = new File("malware-test.exe");
        // The path is relative to the working directory, and an existing file is overwritten. If
        // the write is blocked, the antivirus is working.
        try (FileWriter fr = new FileWriter(testFile)) {
            fr.write("X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*");
        } catch (IOException ex) {
            label.setText("Antivirus is Working Fine");
            return;
        }

        // The existence check is queued on the JavaFX application thread and first sleeps 500 ms,
        // giving the scanner time to delete the file before the label is set.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);

                } catch (InterruptedException ex) {
                    // An interrupted sleep is only logged, and the check still runs straight away.
                    Logger.getLogger(FXMLDocumentController.class.getName()).log(Level.SEVERE, null, ex);
                }
                if (testFile.exists()) {
                    result = "Antivirus is Not Working";

                } else {
                    result = "Antivirus is Working Fine";
                }

                label.setText(result);

            }

        });

    }

    @FXML
    private void MouseExit() {
        close.setStyle("-fx-background-color:white");
    }

    @FXML
    private void MouseEnter() {
        close.setStyle("-fx-background-color:#f12615;-fx-background-radius:0px");
    }

    @FXML
    private void Exit(ActionEvent event) {
          // The root node slides 550 px to the right over 400 ms, and the process exits with
          // status 0 only once that animation finishes.
          TranslateTransition tr = new TranslateTransition(Duration.millis(400), Normevo.root);
        tr.setToX(550);
        tr.setFromX(0);
        ParallelTransition p =new ParallelTransition(tr);
        p.play();
        p.setOnFinished(e->{
                    System.exit(0);
        });
        
    }

    @FXML
    private void MinimizeEnter() {
        minimize.setStyle("-fx-background-color:lightgrey;-fx-background-radius:0px");
    }

    @FXML
    private void MinimizeExit() {
        minimize.setStyle("-fx-background-color:white");
    }

    /**
     * The clicked button leads to its scene's window, which is cast to Stage and iconified.
     */
    @FXML
    private void Minimize(ActionEvent event) {
        ((Stage)((Button)event.getSource()).getScene().getWindow()).setIconified(true);
    }

    public void effect(){
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }    

}
