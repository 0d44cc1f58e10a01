/*
 * Checks each lexer and parser message by drawing small houses straight into the window's model,
 * then calling run() on a Lexer or Parser in the test thread and reading the message panel. Houses
 * are given as column strings drawn from the left, each bottom-aligned. The assert helpers clear
 * the grid after each case, so one test can check several houses in a row. Expected error texts
 * are built through LexerError or ParserError with a null first argument, so they match however
 * those classes add to the plain text.
 */
package elrazo.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import elrazo.exception.LexerError;
import elrazo.exception.ParserError;
import elrazo.model.Character;
import elrazo.model.Lexer;
import elrazo.model.Model;
import elrazo.model.Parser;
import elrazo.model.Token;
import elrazo.text.TextReader;

/**
 * The rules that the lexer and the parser check, on houses drawn column by column.
 */
public class RulesTest extends WindowTest {

  /**
   * Draws the columns from the left, each bottom-aligned: T a tile, B a brick, . an empty field.
   */
  private Lexer lex(String... columns) {
    // Column x fills the bottom rows. With 12 rows, "TB.B..." puts the tile at row 5, the window
    // gap at row 7 and the door gap at rows 9 to 11. An empty string draws nothing and only moves
    // the next house one column right.
    for (int x = 0; x < columns.length; x++) {
      for (int i = 0; i < columns[x].length(); i++) {
        char c = columns[x].charAt(i);
        // Any character other than T or B, such as '.', gives an empty field.
        int type = c == 'T' ? Character.TYPE_TILE
            : c == 'B' ? Character.TYPE_BRICK : Character.TYPE_EMPTY;
        gui.model.setCharacterTypeAt(x, Model.DEFAULT_ROWS - columns[x].length() + i, type);
      }
    }
    // run() is called directly, so the result and the message are there when it returns and no
    // waiting is needed.
    Lexer lexer = new Lexer(gui.model, gui);
    lexer.run();
    return lexer;
  }

  private void assertLexerError(String key, String... columns) {
    Lexer lexer = lex(columns);
    assertEquals(new LexerError(null, textReader.read(key)).getMessage(), message());
    // A lexer error leaves no tokens behind.
    assertTrue(lexer.getTokens().isEmpty());
    gui.model.clearCharacters();
  }

  private void assertParserError(String key, String... columns) {
    Lexer lexer = lex(columns);
    // The lexer must have passed, so only the parser's message is under test.
    assertEquals(textReader.read(TextReader.LEXER_SUCCESS), message());
    new Parser(gui.model, gui, lexer).run();
    assertEquals(new ParserError(null, textReader.read(key)).getMessage(), message());
    gui.model.clearCharacters();
  }

  /**
   * Collects the fields of all tokens of one type, in token order.
   */
  private List<Character> fields(Lexer lexer, int tokenType) {
    List<Character> found = new ArrayList<Character>();
    for (Object token : lexer.getTokens()) {
      if (((Token) token).getType() == tokenType) {
        found.addAll(((Token) token).getCharacters());
      }
    }
    return found;
  }

  @Test
  public void lexerFindsWindowAndDoorOfACorrectHouse() {
    Lexer lexer = lex("TBBBBBB", "TB.B...", "TBBBBBB");
    assertEquals(textReader.read(TextReader.LEXER_SUCCESS), message());
    assertEquals(Arrays.asList(gui.model.getCharacterAt(1, 7)), fields(lexer, Token.TYPE_WINDOW));
    assertEquals(Arrays.asList(gui.model.getCharacterAt(1, 9), gui.model.getCharacterAt(1, 10),
        gui.model.getCharacterAt(1, 11)), fields(lexer, Token.TYPE_DOOR));
    // Running the same lexer a second time succeeds again.
    lexer.run();
    assertEquals(textReader.read(TextReader.LEXER_SUCCESS), message());
  }

  @Test
  public void lexerChecksTheRoof() {
    // With no columns the grid stays empty, so no tile is found.
    assertLexerError(TextReader.NO_TILES_FOUND);
    assertLexerError(TextReader.BRICK_INSTEAD_TILE, "BBB");
    assertLexerError(TextReader.BRICK_INSTEAD_TILE, "TBBBBBB", "BBBBBBB");
    assertLexerError(TextReader.WRONG_NUM_TILES, "TTTB");
    assertLexerError(TextReader.ROOF_ON_FLOOR, "T");
    assertLexerError(TextReader.ROOF_ON_FLOOR, "TBBBBBB", "TT");
    assertLexerError(TextReader.TILE_IN_HOUSE, "TBTB");
  }

  @Test
  public void lexerChecksDoorAndSingleHouse() {
    assertLexerError(TextReader.DOOR_HEIGHT, "TBBBBBB", "TBB....", "TBBBBBB");
    // An empty column and then one more tile or brick to the right counts as a second house.
    assertLexerError(TextReader.ONLY_1_HOUSE_TILE, "TBBBBBB", "TB.B...", "TBBBBBB", "", "T");
    assertLexerError(TextReader.ONLY_1_HOUSE_BRICK, "TBBBBBB", "TB.B...", "TBBBBBB", "", "B");
  }

  @Test
  public void parserChecksWidthDoorsAndWindows() {
    assertParserError(TextReader.MIN_WIDTH, "TBBBBBB", "TB.B...");
    assertParserError(TextReader.NUM_DOORS, "TBBBBBB", "TB.BBBB", "TBBBBBB");
    assertParserError(TextReader.NUM_DOORS, "TB.B...", "TBBBBBB", "TBBB...");
    assertParserError(TextReader.NUM_WINDOWS, "TBBBBBB", "TBBB...", "TBBBBBB");
    assertParserError(TextReader.NUM_WINDOWS, "TB.B.BB", "TB.B...", "TB.B.BB");
  }

  @Test
  public void parserChecksAHouseAtTheRightEdge() {
    // A house in columns 9 to 11 touches the right edge of a 12-column grid.
    assertParserError(TextReader.NUM_WINDOWS, "", "", "", "", "", "", "", "", "", "TBBBBBB",
        "TBBBBBB", "TBBBBBB");
  }

  @Test
  public void lexerEndsAtAOneColumnHouseAtTheRightEdge() {
    // A one-column house in the last column must still let the lexer finish, so the parser can
    // report the width.
    assertParserError(TextReader.MIN_WIDTH, "", "", "", "", "", "", "", "", "", "", "",
        "TBBBBBB");
  }

  @Test
  public void parserChecksTheRoof() {
    // A shorter third column gives a roof that is not flat; two tiles in one column put part of
    // the roof at another height.
    assertParserError(TextReader.ROOF_NOT_FLAT, "TBBBBBB", "TB.B...", "TBBBBB");
    assertParserError(TextReader.ROOF_NOT_SAME_HEIGHT, "TBBBBBB", "TB.B...", "TTBBBBB");
  }

  @Test
  public void parserNeedsTokens() {
    // This lexer was never run, so it has no tokens.
    new Parser(gui.model, gui, new Lexer(gui.model, gui)).run();
    assertEquals(textReader.read(TextReader.PARSER_NO_TOKEN), message());
  }

}
