/*
 * Shows the program's interface: start loads FXMLDocument.fxml, places it in a borderless window,
 * and keeps its root node in a static field.
 */
package normevo;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Normevo extends Application {

    /**
     * Package-visible and static so the tests can find nodes in the loaded interface.
     */
    static Parent root;

    @Override
    public void start(Stage stage) throws Exception {
        root = FXMLLoader.load(getClass().getResource("FXMLDocument.fxml"));
        stage.initStyle(StageStyle.UNDECORATED);
        stage.setScene(new Scene(root));
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }

}
