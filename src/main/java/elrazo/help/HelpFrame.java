/*
 * Shows a fixed German help text, written as HTML, in its own read-only, scrollable window. The
 * constructor renders the text constant in an editor pane, wraps that pane in a scroll pane and
 * gives the window a fixed size.
 */
package elrazo.help;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Window that explains how to use ElraZo and the rules that the lexer and the parser check.
 *
 */
public class HelpFrame extends JFrame {

  /**
   * Umlauts are written as Unicode escapes, and the literal angle brackets around the empty-field
   * label are escaped as &lt; and &gt; so the HTML renderer shows them as text instead of reading
   * them as a tag.
   */
  private static final String TEXT = "<html><body>"
      + "<h2>ElraZo</h2>"
      + "<p>Zeichne ein Haus aus Steinen und Dachziegeln. Der Lexer zerlegt es in Token, "
      + "der Parser pr\u00fcft danach, ob die Token ein richtiges Haus ergeben.</p>"
      + "<h3>Bedienung</h3><ul>"
      + "<li><b>Stein A/B/C</b>, <b>Ziegel A/B</b> oder <b>&lt;Leer&gt;</b> w\u00e4hlen, "
      + "dann auf ein Feld klicken: das Feld erh\u00e4lt diesen Baustein.</li>"
      + "<li>Im Auswahlfeld ein Beispielhaus w\u00e4hlen; <b>- Beispiel w\u00e4hlen -</b> "
      + "leert alle Felder.</li>"
      + "<li><b>Lexer starten</b>: der Lexer liest die Felder Spalte f\u00fcr Spalte von links, "
      + "jede Spalte von oben nach unten, und legt farbige Token \u00fcber die Felder "
      + "(Stein grau, Ziegel rot, Fenster blau, T\u00fcr gr\u00fcn, leer hellgrau).</li>"
      + "<li><b>Parser starten</b>: nach dem Lexer pr\u00fcft der Parser die Token "
      + "eines nach dem anderen.</li>"
      + "<li><b>Zur\u00fccksetzen</b>: entfernt die Token und die Meldung.</li>"
      + "<li><b>Alles l\u00f6schen</b>: leert alle Felder.</li>"
      + "<li><b>Geschwindigkeit</b>: der Regler bestimmt die Pause nach jedem Schritt; "
      + "<b>min</b> ist am langsamsten, <b>max</b> l\u00e4uft ohne Pause.</li>"
      + "<li><b>Token anzeigen</b>: schreibt den Namen jedes Tokens in sein Feld.</li></ul>"
      + "<h3>Regeln des Lexers</h3><ul>"
      + "<li>Das erste Feld einer Spalte, das nicht leer ist, muss ein Dachziegel sein.</li>"
      + "<li>H\u00f6chstens zwei Ziegel liegen \u00fcbereinander; ein Ziegel darf nicht "
      + "ganz unten liegen.</li>"
      + "<li>Unter dem Dach liegt im Haus kein Ziegel.</li>"
      + "<li>\u00dcber jeder Spalte des Hauses liegen nur leere Felder, dann das Dach.</li>"
      + "<li>Leere Felder zwischen Steinen sind ein Fenster, leere Felder unten in einer "
      + "Spalte eine T\u00fcr; eine T\u00fcr ist h\u00f6chstens 3 Felder hoch.</li>"
      + "<li>Nach dem Haus folgen nur leere Felder: es gibt nur ein Haus.</li></ul>"
      + "<h3>Regeln des Parsers</h3><ul>"
      + "<li>Das Haus ist mindestens 3 Spalten breit.</li>"
      + "<li>Das Haus hat genau eine T\u00fcr und 1 bis 3 Fenster.</li>"
      + "<li>\u00dcber dem Dach liegen in jeder Spalte gleich viele leere Felder: "
      + "das Dach ist flach.</li>"
      + "<li>Das Dach ist in jeder Spalte gleich hoch (1 oder 2 Ziegel).</li></ul>"
      + "</body></html>";

  public HelpFrame() {
    setTitle("Hilfe");
    // Closing releases only this window, so the rest of the application keeps running.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // The "text/html" content type makes the pane render the markup instead of showing it as
    // source.
    JEditorPane text = new JEditorPane("text/html", TEXT);
    // Read-only, so the help text cannot be altered in the window.
    text.setEditable(false);
    // Putting the caret at offset 0 keeps the view scrolled to the top of the text when the window
    // opens.
    text.setCaretPosition(0);
    getContentPane().add(new JScrollPane(text));
    // The size is fixed in pixels; text longer than the window is reached through the scroll pane.
    setSize(520, 640);
  }

}
