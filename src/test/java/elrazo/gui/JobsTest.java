/*
 * Drives a real MainGUI through its buttons, example box and fields the way a user would, then
 * checks the model, the field grid, the token components and the message panel. Each test starts
 * from the window that WindowTest opens at speed "max", so lexer and parser runs are not slowed
 * unless a test presses "min". Lexer and parser results arrive later than the click that starts
 * them, so tests wait through waitForMessage before checking. runLexerOn selects an example,
 * starts the lexer and waits for its success message; the parser, token display and reset jobs
 * need that run first.
 */
package elrazo.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import org.junit.Test;

import elrazo.exception.LexerError;
import elrazo.exception.ParserError;
import elrazo.help.HelpFrame;
import elrazo.model.Character;
import elrazo.model.Model;
import elrazo.model.Token;
import elrazo.text.TextReader;

/**
 * One test a job, through the window as a user works it.
 */
public class JobsTest extends WindowTest {

  /**
   * Polls every 20 ms for up to 5 seconds for a showing frame of the given class, because windows
   * opened by MainGUI.main or the help button appear after the call returns; fails with
   * AssertionError if none shows.
   */
  private Frame waitForFrame(Class type) throws InterruptedException {
    long end = System.currentTimeMillis() + 5000;
    while (System.currentTimeMillis() < end) {
      for (Frame frame : Frame.getFrames()) {
        if (type.isInstance(frame) && frame.isShowing()) {
          return frame;
        }
      }
      Thread.sleep(20);
    }
    throw new AssertionError("no window " + type.getName());
  }

  /**
   * Matches a token component by its top-left field: field (3, 9) must sit at pixel 3 *
   * DEFAULT_WIDTH, 9 * DEFAULT_HEIGHT. It returns the first match, or null if no token of that
   * type starts there.
   */
  private TokenComponent tokenComponentAt(int x, int y, int type) {
    for (TokenComponent tc : tokenComponents()) {
      if (tc.getToken().getType() == type && tc.getX() == x * CharacterComponent.DEFAULT_WIDTH
          && tc.getY() == y * CharacterComponent.DEFAULT_HEIGHT) {
        return tc;
      }
    }
    return null;
  }

  /**
   * Every field of a default-sized model must be empty.
   */
  private void assertGridEmpty() {
    for (int y = 0; y < Model.DEFAULT_ROWS; y++) {
      for (int x = 0; x < Model.DEFAULT_COLS; x++) {
        assertEquals(Character.TYPE_EMPTY, gui.model.getCharacterTypeAt(x, y));
      }
    }
  }

  /**
   * Fails after 5 seconds unless the chosen example passes the lexer, so callers may only pass
   * examples that lex cleanly.
   */
  private void runLexerOn(int example) throws InterruptedException {
    examples().setSelectedIndex(example);
    button("Lexer starten").doClick();
    waitForMessage(textReader.read(TextReader.LEXER_SUCCESS));
  }

  @Test
  public void startShowsAnEmptyGridWithItsTools() throws Exception {
    // The window from the test setup is disposed first, so it no longer shows and waitForFrame can
    // only return the one that main opens.
    gui.dispose();
    MainGUI.main(new String[0]);
    gui = (MainGUI) waitForFrame(MainGUI.class);
    assertEquals("ElraZo", gui.getTitle());
    assertEquals(12, gui.getCharacterComponentGrid().getRows());
    assertEquals(12, gui.getCharacterComponentGrid().getCols());
    assertGridEmpty();
    for (String text : new String[] { "Stein A", "Stein B", "Stein C", "Ziegel A", "Ziegel B",
        "<Leer>", "Lexer starten", "Parser starten", "min", "max", "Hilfe" }) {
      assertTrue(button(text).isShowing());
    }
    assertEquals("- Beispiel w\u00e4hlen -", examples().getSelectedItem());
    assertEquals("", message());

    // A model that is not square must still send field x 7, y 11 to that same component in the
    // grid, so x and y are not swapped.
    Model tall = new Model(12, 8);
    CharacterComponentGrid grid = new CharacterComponentGrid(tall);
    tall.setCharacterTypeAt(7, 11, Character.TYPE_BRICK);
    grid.updateCharacters();
    assertEquals(Character.TYPE_BRICK,
        grid.getCharacterComponentAt(7, 11).getCharacter().getType());
  }

  @Test
  public void drawingSetsTheClickedFieldUnlessTheLexerRuns() {
    button("Stein A").doClick();
    clickField(3, 4);
    assertEquals(Character.TYPE_BRICK, gui.model.getCharacterTypeAt(3, 4));
    Character shown = gui.getCharacterComponentGrid().getCharacterComponentAt(3, 4).getCharacter();
    assertEquals(Character.TYPE_BRICK, shown.getType());
    assertNotNull(shown.getImage());
    button("Ziegel B").doClick();
    clickField(5, 2);
    assertEquals(Character.TYPE_TILE2, gui.model.getCharacterTypeAt(5, 2));
    button("<Leer>").doClick();
    clickField(3, 4);
    assertEquals(Character.TYPE_EMPTY, gui.model.getCharacterTypeAt(3, 4));

    // In lexer mode a click must leave the field unchanged, even with a brick tool selected.
    gui.model.setMode(Model.MODE_LEXER);
    button("Stein C").doClick();
    clickField(6, 6);
    assertEquals(Character.TYPE_EMPTY, gui.model.getCharacterTypeAt(6, 6));
  }

  @Test
  public void examplesDrawTheirHouseAndClearTokensAndMessage() throws Exception {
    runLexerOn(1);
    assertEquals(Character.TYPE_TILE, gui.model.getCharacterTypeAt(2, 3));
    assertEquals(Character.TYPE_TILE2, gui.model.getCharacterTypeAt(4, 3));
    assertEquals(Character.TYPE_EMPTY, gui.model.getCharacterTypeAt(3, 2));
    assertEquals(Character.TYPE_BRICK3, gui.model.getCharacterTypeAt(4, 5));
    assertEquals(Character.TYPE_TILE, gui.getCharacterComponentGrid().getCharacterComponentAt(2, 3)
        .getCharacter().getType());

    // Choosing another example after a lexer run redraws the grid and also drops the tokens and
    // the message.
    examples().setSelectedIndex(2);
    assertEquals(Character.TYPE_TILE2, gui.model.getCharacterTypeAt(6, 1));
    assertEquals("", message());
    assertTrue(tokenComponents().isEmpty());
    examples().setSelectedIndex(3);
    assertEquals(Character.TYPE_EMPTY, gui.model.getCharacterTypeAt(5, 9));
    // Index 0 is the "- Beispiel wählen -" entry, which leaves the field at (2, 3) empty where
    // example 1 put a tile.
    examples().setSelectedIndex(0);
    assertEquals(Character.TYPE_EMPTY, gui.model.getCharacterTypeAt(2, 3));
  }

  @Test
  public void lexerCoversTheFieldsWithTokens() throws Exception {
    runLexerOn(1);
    // A window token spans two fields and a door token three, each located by its top field.
    assertEquals(2 * CharacterComponent.DEFAULT_HEIGHT,
        tokenComponentAt(3, 5, Token.TYPE_WINDOW).getHeight());
    assertEquals(3 * CharacterComponent.DEFAULT_HEIGHT,
        tokenComponentAt(3, 9, Token.TYPE_DOOR).getHeight());
    assertNotNull(tokenComponentAt(2, 3, Token.TYPE_TILE));
    assertNotNull(tokenComponentAt(2, 4, Token.TYPE_BRICK));
    assertNotNull(tokenComponentAt(0, 0, Token.TYPE_EMPTY));
    // After a successful run the lexer button stays disabled until a reset or a clear.
    assertFalse(button("Lexer starten").isEnabled());
  }

  @Test
  public void lexerRejectsExample2() throws Exception {
    examples().setSelectedIndex(2);
    button("Lexer starten").doClick();
    // The expected text is built through a LexerError with a null first argument, so it matches
    // whatever the error adds to the plain message.
    waitForMessage(new LexerError(null, textReader.read(TextReader.WRONG_NUM_TILES)).getMessage());
    assertTrue(gui.lexer.getTokens().isEmpty());
  }

  @Test
  public void parserAcceptsExample1() throws Exception {
    runLexerOn(1);
    button("Parser starten").doClick();
    waitForMessage(textReader.read(TextReader.PARSER_SUCCESS));
  }

  @Test
  public void parserRejectsExample3AndRunsOnlyOnTokens() throws Exception {
    // Without tokens the parser answers at once, so no waiting is needed. Changing the example
    // after a lexer run drops the tokens, so the parser refuses again.
    button("Parser starten").doClick();
    assertEquals(textReader.read(TextReader.PARSER_NO_TOKEN), message());
    runLexerOn(1);
    examples().setSelectedIndex(3);
    button("Parser starten").doClick();
    assertEquals(textReader.read(TextReader.PARSER_NO_TOKEN), message());

    // Example 3 lexes cleanly but fails the parser on its doors, and the door token at (5, 9)
    // stays highlighted.
    runLexerOn(3);
    button("Parser starten").doClick();
    waitForMessage(new ParserError(null, textReader.read(TextReader.NUM_DOORS)).getMessage());
    assertTrue(tokenComponentAt(5, 9, Token.TYPE_DOOR).isHighlighted());
  }

  /**
   * The timeout bounds the polling loop below. "Stein A" is chosen before the run, so a click
   * would draw a brick if fields were not locked. "min" slows the parser enough to click while it
   * is highlighting the empty token at (0, 0).
   */
  @Test(timeout = 10000)
  public void fieldsStayAsTheyAreWhileTheParserRuns() throws Exception {
    button("Stein A").doClick();
    runLexerOn(1);
    button("min").doClick();
    button("Parser starten").doClick();
    while (!tokenComponentAt(0, 0, Token.TYPE_EMPTY).isHighlighted()) {
      Thread.sleep(20);
    }
    clickField(0, 0);
    assertEquals(Character.TYPE_EMPTY, gui.model.getCharacterTypeAt(0, 0));
    button("max").doClick();
    waitForMessage(textReader.read(TextReader.PARSER_SUCCESS));
  }

  @Test
  public void resetRemovesTokensAndMessage() throws Exception {
    runLexerOn(1);
    // Reset drops the tokens and the message but keeps the drawing, and enables the lexer button
    // again.
    button("Zur\u00fccksetzen").doClick();
    assertTrue(tokenComponents().isEmpty());
    assertEquals("", message());
    assertTrue(button("Lexer starten").isEnabled());
  }

  @Test
  public void clearAllEmptiesEveryField() throws Exception {
    runLexerOn(1);
    // Clearing also sets the example box back to index 0.
    button("Alles l\u00f6schen").doClick();
    assertGridEmpty();
    assertEquals(0, examples().getSelectedIndex());
    assertEquals("", message());
    assertTrue(button("Lexer starten").isEnabled());
  }

  @Test
  public void speedButtonsSetThePause() {
    // The setup pressed "max", which leaves a pause of 0; "min" sets 1500 ms.
    assertEquals(0, gui.getPauseTimeInMillis());
    button("min").doClick();
    assertEquals(1500, gui.getPauseTimeInMillis());
  }

  @Test
  public void showTokensNamesEachToken() throws Exception {
    runLexerOn(1);
    // Each press toggles the model's flag for showing token names.
    button("Token anzeigen").doClick();
    assertTrue(gui.model.isDisplayTokenName());
    assertEquals(textReader.read(TextReader.TOKEN_DOOR),
        tokenComponentAt(3, 9, Token.TYPE_DOOR).getToken().getName());
    button("Token anzeigen").doClick();
    assertFalse(gui.model.isDisplayTokenName());
  }

  @Test
  public void helpOpensAWindowThatClosesAlone() throws Exception {
    button("Hilfe").doClick();
    Frame help = waitForFrame(HelpFrame.class);
    assertEquals("Hilfe", help.getTitle());
    // Sends a window-closing event; the help frame must close itself while the main window stays
    // displayable.
    help.dispatchEvent(new WindowEvent(help, WindowEvent.WINDOW_CLOSING));
    assertFalse(help.isShowing());
    assertTrue(gui.isDisplayable());
  }

}
